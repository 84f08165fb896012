/*
 * Binds the full-image layout's root ConstraintLayout to its image view and progress bar. inflate
 * inflates the layout and, when asked, attaches it to a parent, then calls bind. bind looks up
 * both views by id, throws if either is absent, and otherwise returns an instance holding the root
 * and both views. Callers use the public fields directly and getRoot to place the layout.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

/** A {@link ViewBinding} implementation for layout/activity_image.xml. */
public final class ActivityImageBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot and typed as ConstraintLayout to match the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityFullImage;

  @NonNull
  public final ProgressBar detailImageProgressBar;

  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityFullImage, @NonNull ProgressBar detailImageProgressBar) {
    this.rootView = rootView;
    this.activityFullImage = activityFullImage;
    this.detailImageProgressBar = detailImageProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which is
    // what bind needs to search; parent only lends layout parameters here.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    // The image is checked before the progress bar, so if both are missing only
    // activityFullImage is named.
    missingId: {
      id = R.id.activityFullImage;
      ImageView activityFullImage = rootView.findViewById(id);
      if (activityFullImage == null) {
        break missingId;
      }

      id = R.id.detailImageProgressBar;
      ProgressBar detailImageProgressBar = rootView.findViewById(id);
      if (detailImageProgressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new ActivityImageBinding((ConstraintLayout) rootView, activityFullImage,
          detailImageProgressBar);
    }
    // The resource name, such as com.velvavik.campuscosmo:id/detailImageProgressBar, makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
