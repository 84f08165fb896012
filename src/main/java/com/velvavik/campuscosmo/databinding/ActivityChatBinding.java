/*
 * Wraps the chat screen's layout, R.layout.activity_chat, exposing three image controls, the text
 * input and its surrounding layout, and the message list as typed final fields. Both inflate
 * methods create the tree and hand its root to bind. bind checks each id in turn and constructs
 * the holder only when all six are found. A missing view ends binding with a NullPointerException
 * that carries the view's resource name.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvavik.campuscosmo.R;

/**
 * No view is optional here: the text field and its enclosing input layout are looked up
 * separately, and both must exist.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast means the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatSelectPhoto;

  @NonNull
  public final ImageView chatSend;

  @NonNull
  public final ImageView chatTakePhoto;

  @NonNull
  public final TextInputEditText chatTextEdit;

  @NonNull
  public final RecyclerView messageRecyclerview;

  @NonNull
  public final TextInputLayout outlinedTextField;

  /**
   * Private so instances come only from bind; each argument has already been null-checked by the
   * time it arrives.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatSelectPhoto, @NonNull ImageView chatSend,
      @NonNull ImageView chatTakePhoto, @NonNull TextInputEditText chatTextEdit,
      @NonNull RecyclerView messageRecyclerview, @NonNull TextInputLayout outlinedTextField) {
    this.rootView = rootView;
    this.chatSelectPhoto = chatSelectPhoto;
    this.chatSend = chatSend;
    this.chatTakePhoto = chatTakePhoto;
    this.chatTextEdit = chatTextEdit;
    this.messageRecyclerview = messageRecyclerview;
    this.outlinedTextField = outlinedTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; because attachToRoot is false, the returned view is
    // the chat layout's root and not the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order fixes which id is reported when more than one view is absent. For example, a
    // missing chatSelectPhoto is named before a missing chatSend.
    missingId: {
      id = R.id.chatSelectPhoto;
      ImageView chatSelectPhoto = rootView.findViewById(id);
      if (chatSelectPhoto == null) {
        break missingId;
      }

      id = R.id.chatSend;
      ImageView chatSend = rootView.findViewById(id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chatTakePhoto;
      ImageView chatTakePhoto = rootView.findViewById(id);
      if (chatTakePhoto == null) {
        break missingId;
      }

      id = R.id.chatTextEdit;
      TextInputEditText chatTextEdit = rootView.findViewById(id);
      if (chatTextEdit == null) {
        break missingId;
      }

      id = R.id.message_recyclerview;
      RecyclerView messageRecyclerview = rootView.findViewById(id);
      if (messageRecyclerview == null) {
        break missingId;
      }

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = rootView.findViewById(id);
      if (outlinedTextField == null) {
        break missingId;
      }

      // Runs only when every earlier check passed; any break skips it and falls through to the
      // throw below.
      return new ActivityChatBinding((ConstraintLayout) rootView, chatSelectPhoto, chatSend,
          chatTakePhoto, chatTextEdit, messageRecyclerview, outlinedTextField);
    }
    // getResourceName needs the resources reachable from the root view, and it turns the stored id
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
