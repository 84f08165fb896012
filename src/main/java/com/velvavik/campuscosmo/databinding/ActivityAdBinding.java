/*
 * Wraps the ad detail layout, R.layout.activity_ad, whose root is a LinearLayout, and exposes its
 * card, image and four text views as typed final fields. Both inflate methods funnel into bind,
 * which finds each required id under the root. When all six are present, bind builds the holder;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

/**
 * Only bind can construct an instance, so every field is non-null once a holder exists.
 */
public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailAdBrief;

  @NonNull
  public final TextView detailAdDescription;

  @NonNull
  public final ShapeableImageView detailAdImageView;

  @NonNull
  public final TextView detailAdLink;

  @NonNull
  public final TextView detailAdName;

  private ActivityAdBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView detailAdBrief, @NonNull TextView detailAdDescription,
      @NonNull ShapeableImageView detailAdImageView, @NonNull TextView detailAdLink,
      @NonNull TextView detailAdName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailAdBrief = detailAdBrief;
    this.detailAdDescription = detailAdDescription;
    this.detailAdImageView = detailAdImageView;
    this.detailAdLink = detailAdLink;
    this.detailAdName = detailAdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are created for it; the inflated root is
    // attached below, and only on request, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, and the first failure stops the block, so card_view is reported
      // ahead of any detail view that is also missing.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailAdBrief;
      TextView detailAdBrief = rootView.findViewById(id);
      if (detailAdBrief == null) {
        break missingId;
      }

      id = R.id.detailAdDescription;
      TextView detailAdDescription = rootView.findViewById(id);
      if (detailAdDescription == null) {
        break missingId;
      }

      id = R.id.detailAdImageView;
      ShapeableImageView detailAdImageView = rootView.findViewById(id);
      if (detailAdImageView == null) {
        break missingId;
      }

      id = R.id.detailAdLink;
      TextView detailAdLink = rootView.findViewById(id);
      if (detailAdLink == null) {
        break missingId;
      }

      id = R.id.detailAdName;
      TextView detailAdName = rootView.findViewById(id);
      if (detailAdName == null) {
        break missingId;
      }

      return new ActivityAdBinding((LinearLayout) rootView, cardView, detailAdBrief,
          detailAdDescription, detailAdImageView, detailAdLink, detailAdName);
    }
    // The missing view's full resource name is built only on this failure path; the success path
    // returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
