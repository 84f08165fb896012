/*
 * Binds the row layout that displays one ad: its image, name, description, two click counters and
 * a divider, kept as final fields after a single lookup pass. inflate creates the row, optionally
 * adds it to a parent, and passes the root to bind, which checks each child in a fixed order and
 * throws, naming the first absent one. The root must be a LinearLayout.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

public final class AdViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider9;

  @NonNull
  public final TextView myAdClicks;

  @NonNull
  public final TextView myAdDescription;

  /**
   * findViewById is generic, so a view with this id of another class fails with ClassCastException
   * on assignment rather than with the missing-view error.
   */
  @NonNull
  public final ShapeableImageView myAdImageView;

  @NonNull
  public final TextView myAdLinkClicks;

  @NonNull
  public final TextView myAdName;

  private AdViewHolderBinding(@NonNull LinearLayout rootView, @NonNull View divider9,
      @NonNull TextView myAdClicks, @NonNull TextView myAdDescription,
      @NonNull ShapeableImageView myAdImageView, @NonNull TextView myAdLinkClicks,
      @NonNull TextView myAdName) {
    this.rootView = rootView;
    this.divider9 = divider9;
    this.myAdClicks = myAdClicks;
    this.myAdDescription = myAdDescription;
    this.myAdImageView = myAdImageView;
    this.myAdLinkClicks = myAdLinkClicks;
    this.myAdName = myAdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; the row is attached only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.ad_view_holder, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: divider9 is checked
    // first and myAdName last.
    missingId: {
      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.myAdClicks;
      TextView myAdClicks = rootView.findViewById(id);
      if (myAdClicks == null) {
        break missingId;
      }

      id = R.id.myAdDescription;
      TextView myAdDescription = rootView.findViewById(id);
      if (myAdDescription == null) {
        break missingId;
      }

      id = R.id.myAdImageView;
      ShapeableImageView myAdImageView = rootView.findViewById(id);
      if (myAdImageView == null) {
        break missingId;
      }

      id = R.id.myAdLinkClicks;
      TextView myAdLinkClicks = rootView.findViewById(id);
      if (myAdLinkClicks == null) {
        break missingId;
      }

      id = R.id.myAdName;
      TextView myAdName = rootView.findViewById(id);
      if (myAdName == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new AdViewHolderBinding((LinearLayout) rootView, divider9, myAdClicks, myAdDescription,
          myAdImageView, myAdLinkClicks, myAdName);
    }
    // For example, a layout without myAdLinkClicks fails with "Missing required view with ID:
    // <package>:id/myAdLinkClicks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
