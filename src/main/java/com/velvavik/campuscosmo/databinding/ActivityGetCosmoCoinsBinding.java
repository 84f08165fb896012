/*
 * Holds typed references to the views of the activity_get_cosmo_coins layout: a LinearLayout root,
 * three CardViews named purchase1 to purchase3, and a TextView. inflate builds the tree and calls
 * bind. bind finds the four views in order and stops at the first missing id with an exception
 * naming it, so a returned instance has all four fields non-null.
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

import com.velvavik.campuscosmo.R;

public final class ActivityGetCosmoCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three cards are separate fields rather than an array, so code that handles them has to
   * refer to each one by name.
   */
  @NonNull
  public final CardView purchase1;

  @NonNull
  public final CardView purchase2;

  @NonNull
  public final CardView purchase3;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private ActivityGetCosmoCoinsBinding(@NonNull LinearLayout rootView, @NonNull CardView purchase1,
      @NonNull CardView purchase2, @NonNull CardView purchase3, @NonNull TextView textView) {
    this.rootView = rootView;
    this.purchase1 = purchase1;
    this.purchase2 = purchase2;
    this.purchase3 = purchase3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCosmoCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens through addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityGetCosmoCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_cosmo_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCosmoCoinsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The cards are tried before textView. If purchase2 and textView were both missing, the
    // message would name purchase2.
    missingId: {
      id = R.id.purchase1;
      CardView purchase1 = rootView.findViewById(id);
      if (purchase1 == null) {
        break missingId;
      }

      id = R.id.purchase2;
      CardView purchase2 = rootView.findViewById(id);
      if (purchase2 == null) {
        break missingId;
      }

      id = R.id.purchase3;
      CardView purchase3 = rootView.findViewById(id);
      if (purchase3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found. A root of another
      // type fails here with ClassCastException.
      return new ActivityGetCosmoCoinsBinding((LinearLayout) rootView, purchase1, purchase2,
          purchase3, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
