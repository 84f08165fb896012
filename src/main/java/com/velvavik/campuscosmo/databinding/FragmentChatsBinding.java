/*
 * Binds the chats screen layout, whose only required child is the RecyclerView listing chats,
 * under a ConstraintLayout root. inflate hands the root to bind, which returns the binding or
 * throws, naming chats_recyclerview if it is absent.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its class is checked only by the assignment in bind; a view of another class with this id
   * throws ClassCastException there.
   */
  @NonNull
  public final RecyclerView chatsRecyclerview;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatsRecyclerview) {
    this.rootView = rootView;
    this.chatsRecyclerview = chatsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching only happens through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Only one lookup, so on failure id can only hold chats_recyclerview.
    int id;
    missingId: {
      id = R.id.chats_recyclerview;
      RecyclerView chatsRecyclerview = rootView.findViewById(id);
      if (chatsRecyclerview == null) {
        break missingId;
      }

      // The root cast happens after the child is found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new FragmentChatsBinding((ConstraintLayout) rootView, chatsRecyclerview);
    }
    // The message reads "Missing required view with ID: <package>:id/chats_recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
