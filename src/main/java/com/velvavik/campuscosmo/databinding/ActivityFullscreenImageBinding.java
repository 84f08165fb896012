/*
 * Holds a typed reference to the single ImageView of the activity_fullscreen_image layout, whose
 * root must be a FrameLayout. inflate creates the tree and hands it to bind. bind finds the image
 * by id and throws with its resource name if the image is absent.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class ActivityFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null in any instance, because bind returns only after finding it.
   */
  @NonNull
  public final ImageView fullscreenImageView;

  private ActivityFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fullscreenImageView) {
    this.rootView = rootView;
    this.fullscreenImageView = fullscreenImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true. In that case addView is
   * called, which requires a non-null parent.
   */
  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreenImageView;
      ImageView fullscreenImageView = rootView.findViewById(id);
      if (fullscreenImageView == null) {
        break missingId;
      }

      // The cast is reached only after the lookup succeeds. A root that is not a FrameLayout then
      // fails with ClassCastException.
      return new ActivityFullscreenImageBinding((FrameLayout) rootView, fullscreenImageView);
    }
    // Reached only when the image lookup fails, so the message always names fullscreenImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
