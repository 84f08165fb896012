/*
 * Binds the calendar screen layout: an ad block with an image, name and brief text inside its own
 * LinearLayout, plus a RecyclerView for events. inflate passes the root to bind, which finds the
 * five children in a fixed order and throws, naming the first one missing. The root is a
 * LinearLayout separate from the nested adLayout1 container.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adBrief1;

  @NonNull
  public final ShapeableImageView adImage1;

  /**
   * Looked up by its own id, so unlike a root alias it is a distinct view somewhere inside the
   * root.
   */
  @NonNull
  public final LinearLayout adLayout1;

  @NonNull
  public final TextView adName1;

  /**
   * Uses the same event_recyclerview id as the standalone event list binding; lookups are scoped
   * to this root, so the shared id does not collide.
   */
  @NonNull
  public final RecyclerView eventRecyclerview;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView adBrief1,
      @NonNull ShapeableImageView adImage1, @NonNull LinearLayout adLayout1,
      @NonNull TextView adName1, @NonNull RecyclerView eventRecyclerview) {
    this.rootView = rootView;
    this.adBrief1 = adBrief1;
    this.adImage1 = adImage1;
    this.adLayout1 = adLayout1;
    this.adName1 = adName1;
    this.eventRecyclerview = eventRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is never attached here.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The four ad views are checked before the list, so if both an ad view and the list are
    // missing, the ad view's id is the one reported.
    missingId: {
      id = R.id.adBrief1;
      TextView adBrief1 = rootView.findViewById(id);
      if (adBrief1 == null) {
        break missingId;
      }

      id = R.id.adImage1;
      // Assigned as ShapeableImageView, so a view of a different class under this id throws
      // ClassCastException instead of the missing-view error.
      ShapeableImageView adImage1 = rootView.findViewById(id);
      if (adImage1 == null) {
        break missingId;
      }

      id = R.id.adLayout1;
      LinearLayout adLayout1 = rootView.findViewById(id);
      if (adLayout1 == null) {
        break missingId;
      }

      id = R.id.adName1;
      TextView adName1 = rootView.findViewById(id);
      if (adName1 == null) {
        break missingId;
      }

      id = R.id.event_recyclerview;
      RecyclerView eventRecyclerview = rootView.findViewById(id);
      if (eventRecyclerview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentCalendarBinding((LinearLayout) rootView, adBrief1, adImage1, adLayout1,
          adName1, eventRecyclerview);
    }
    // For example, without adName1 the message is "Missing required view with ID:
    // <package>:id/adName1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
