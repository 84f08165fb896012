/*
 * Holds typed references to the views of the activity_event layout. The LinearLayout root contains
 * a CardView, an image, four text views, two MaterialButtons and a plain calendar Button. inflate
 * builds the tree from the layout resource, and bind resolves each of the nine ids beneath the
 * root, so a constructed instance has every field set. If any id is absent, bind stops at the
 * first one and throws with its resource name instead of returning.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvavik.campuscosmo.R;

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.card_view. It is the one field in this class whose name differs from its
   * layout id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton detailEventAttendeesButton;

  @NonNull
  public final MaterialButton detailEventCreatedByButton;

  @NonNull
  public final TextView detailEventDescription;

  @NonNull
  public final ImageView detailEventImageView;

  @NonNull
  public final TextView detailEventLink;

  @NonNull
  public final TextView detailEventName;

  @NonNull
  public final TextView detailEventTime;

  /**
   * Typed as a plain Button, unlike the two MaterialButton fields, so MaterialButton methods are
   * not available on it without a cast.
   */
  @NonNull
  public final Button eventAddToCalendarButton;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityEventBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull MaterialButton detailEventAttendeesButton,
      @NonNull MaterialButton detailEventCreatedByButton,
      @NonNull TextView detailEventDescription, @NonNull ImageView detailEventImageView,
      @NonNull TextView detailEventLink, @NonNull TextView detailEventName,
      @NonNull TextView detailEventTime, @NonNull Button eventAddToCalendarButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailEventAttendeesButton = detailEventAttendeesButton;
    this.detailEventCreatedByButton = detailEventCreatedByButton;
    this.detailEventDescription = detailEventDescription;
    this.detailEventImageView = detailEventImageView;
    this.detailEventLink = detailEventLink;
    this.detailEventName = detailEventName;
    this.detailEventTime = detailEventTime;
    this.eventAddToCalendarButton = eventAddToCalendarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params to the inflater. attachToParent alone
   * decides whether addView is called, and a true value requires a non-null parent.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups run in alphabetical field order, so card_view is tried first and
    // eventAddToCalendarButton last. The exception names whichever missing id is reached first.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailEventAttendeesButton;
      MaterialButton detailEventAttendeesButton = rootView.findViewById(id);
      if (detailEventAttendeesButton == null) {
        break missingId;
      }

      id = R.id.detailEventCreatedByButton;
      MaterialButton detailEventCreatedByButton = rootView.findViewById(id);
      if (detailEventCreatedByButton == null) {
        break missingId;
      }

      id = R.id.detailEventDescription;
      TextView detailEventDescription = rootView.findViewById(id);
      if (detailEventDescription == null) {
        break missingId;
      }

      id = R.id.detailEventImageView;
      ImageView detailEventImageView = rootView.findViewById(id);
      if (detailEventImageView == null) {
        break missingId;
      }

      id = R.id.detailEventLink;
      TextView detailEventLink = rootView.findViewById(id);
      if (detailEventLink == null) {
        break missingId;
      }

      id = R.id.detailEventName;
      TextView detailEventName = rootView.findViewById(id);
      if (detailEventName == null) {
        break missingId;
      }

      id = R.id.detailEventTime;
      TextView detailEventTime = rootView.findViewById(id);
      if (detailEventTime == null) {
        break missingId;
      }

      id = R.id.eventAddToCalendarButton;
      Button eventAddToCalendarButton = rootView.findViewById(id);
      if (eventAddToCalendarButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type passes the lookups and then fails here
      // with ClassCastException.
      return new ActivityEventBinding((LinearLayout) rootView, cardView, detailEventAttendeesButton,
          detailEventCreatedByButton, detailEventDescription, detailEventImageView, detailEventLink,
          detailEventName, detailEventTime, eventAddToCalendarButton);
    }
    // For example, a layout without detailEventLink yields a message carrying the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
