/*
 * Binds the ad list layout's root LinearLayout to six child views: a small coin promotion block
 * made of a layout, an image and two texts, plus a RecyclerView and one more text. inflate
 * inflates the layout, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up each view by id in field order, throws on the first one missing, and otherwise builds the
 * instance through the private constructor.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

/** A {@link ViewBinding} implementation for layout/activity_my_ads.xml. */
public final class ActivityMyAdsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getMoreCosmoCoinsDescription;

  @NonNull
  public final ImageView getMoreCosmoCoinsImage;

  @NonNull
  public final LinearLayout getMoreCosmoCoinsLayout;

  @NonNull
  public final TextView getMoreCosmoCoinsName;

  /**
   * Filled from the id my_ads_recyclerview; the field name is its camel-case form, so both
   * spellings matter when renaming.
   */
  @NonNull
  public final RecyclerView myAdsRecyclerview;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after confirming every view exists, so none of the public fields is ever
   * null.
   */
  private ActivityMyAdsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getMoreCosmoCoinsDescription, @NonNull ImageView getMoreCosmoCoinsImage,
      @NonNull LinearLayout getMoreCosmoCoinsLayout, @NonNull TextView getMoreCosmoCoinsName,
      @NonNull RecyclerView myAdsRecyclerview, @NonNull TextView textView) {
    this.rootView = rootView;
    this.getMoreCosmoCoinsDescription = getMoreCosmoCoinsDescription;
    this.getMoreCosmoCoinsImage = getMoreCosmoCoinsImage;
    this.getMoreCosmoCoinsLayout = getMoreCosmoCoinsLayout;
    this.getMoreCosmoCoinsName = getMoreCosmoCoinsName;
    this.myAdsRecyclerview = myAdsRecyclerview;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout parameters.
   */
  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view, which bind needs; the parent
    // supplies only layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_ads, parent, false);
    // The attach step calls parent.addView directly, so attachToParent true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAdsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      id = R.id.getMoreCosmoCoinsDescription;
      TextView getMoreCosmoCoinsDescription = rootView.findViewById(id);
      if (getMoreCosmoCoinsDescription == null) {
        break missingId;
      }

      id = R.id.getMoreCosmoCoinsImage;
      ImageView getMoreCosmoCoinsImage = rootView.findViewById(id);
      if (getMoreCosmoCoinsImage == null) {
        break missingId;
      }

      id = R.id.getMoreCosmoCoinsLayout;
      LinearLayout getMoreCosmoCoinsLayout = rootView.findViewById(id);
      if (getMoreCosmoCoinsLayout == null) {
        break missingId;
      }

      id = R.id.getMoreCosmoCoinsName;
      TextView getMoreCosmoCoinsName = rootView.findViewById(id);
      if (getMoreCosmoCoinsName == null) {
        break missingId;
      }

      id = R.id.my_ads_recyclerview;
      RecyclerView myAdsRecyclerview = rootView.findViewById(id);
      if (myAdsRecyclerview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; otherwise this cast throws ClassCastException
      // after all six lookups have passed.
      return new ActivityMyAdsBinding((LinearLayout) rootView, getMoreCosmoCoinsDescription,
          getMoreCosmoCoinsImage, getMoreCosmoCoinsLayout, getMoreCosmoCoinsName, myAdsRecyclerview,
          textView);
    }
    // Turns the id of the first missing view, in lookup order, into a name such as
    // com.velvavik.campuscosmo:id/textView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
