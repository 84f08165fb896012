/*
 * Binds a layout whose only required child is a RecyclerView for events, with a ConstraintLayout
 * root. inflate passes the root to bind, which returns the binding or throws naming
 * event_recyclerview if that view is absent.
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

public final class EventListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the same event_recyclerview id that the calendar fragment binding also uses;
   * each lookup searches only its own root.
   */
  @NonNull
  public final RecyclerView eventRecyclerview;

  private EventListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventRecyclerview) {
    this.rootView = rootView;
    this.eventRecyclerview = eventRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.event_list_view, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListViewBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever name event_recyclerview when the error path runs.
    int id;
    missingId: {
      id = R.id.event_recyclerview;
      RecyclerView eventRecyclerview = rootView.findViewById(id);
      if (eventRecyclerview == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new EventListViewBinding((ConstraintLayout) rootView, eventRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
