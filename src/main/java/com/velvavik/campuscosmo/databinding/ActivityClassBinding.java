/*
 * Wraps the class detail layout, R.layout.activity_class, whose LinearLayout root holds a card, an
 * image, eight text views, a join Button and a members MaterialButton. Both inflate methods create
 * the tree and pass its root to bind. bind can also be given a tree inflated elsewhere. bind looks
 * up the twelve required ids in declaration order and returns a holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

/**
 * Holds references only; whatever text, images or click handling the views get is set by callers
 * through these fields.
 */
public final class ActivityClassBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot and cast to LinearLayout in bind, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailClassBrief;

  @NonNull
  public final TextView detailClassCredits;

  @NonNull
  public final TextView detailClassDescription;

  @NonNull
  public final ShapeableImageView detailClassImageView;

  /**
   * Declared as a plain Button while detailClassMembersButton is a MaterialButton; each lookup is
   * assigned to its declared type, so the view in the layout must be assignable to that type.
   */
  @NonNull
  public final Button detailClassJoinButton;

  @NonNull
  public final TextView detailClassLink;

  @NonNull
  public final TextView detailClassLocation;

  @NonNull
  public final TextView detailClassMeetingTimes;

  @NonNull
  public final MaterialButton detailClassMembersButton;

  @NonNull
  public final TextView detailClassName;

  @NonNull
  public final TextView detailClassTeacher;

  /**
   * Private; bind is the only caller, and it passes a non-null value for each of the twelve views.
   */
  private ActivityClassBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView detailClassBrief, @NonNull TextView detailClassCredits,
      @NonNull TextView detailClassDescription, @NonNull ShapeableImageView detailClassImageView,
      @NonNull Button detailClassJoinButton, @NonNull TextView detailClassLink,
      @NonNull TextView detailClassLocation, @NonNull TextView detailClassMeetingTimes,
      @NonNull MaterialButton detailClassMembersButton, @NonNull TextView detailClassName,
      @NonNull TextView detailClassTeacher) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailClassBrief = detailClassBrief;
    this.detailClassCredits = detailClassCredits;
    this.detailClassDescription = detailClassDescription;
    this.detailClassImageView = detailClassImageView;
    this.detailClassJoinButton = detailClassJoinButton;
    this.detailClassLink = detailClassLink;
    this.detailClassLocation = detailClassLocation;
    this.detailClassMeetingTimes = detailClassMeetingTimes;
    this.detailClassMembersButton = detailClassMembersButton;
    this.detailClassName = detailClassName;
    this.detailClassTeacher = detailClassTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container;
   * use the three-argument form when the result will be placed in a known ViewGroup.
   */
  @NonNull
  public static ActivityClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns this layout's root rather than
    // the parent; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_class, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so after a break it holds the failing id; for
      // example, if detailClassLink is absent, id is left at R.id.detailClassLink and nothing
      // after it is checked.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailClassBrief;
      TextView detailClassBrief = rootView.findViewById(id);
      if (detailClassBrief == null) {
        break missingId;
      }

      id = R.id.detailClassCredits;
      TextView detailClassCredits = rootView.findViewById(id);
      if (detailClassCredits == null) {
        break missingId;
      }

      id = R.id.detailClassDescription;
      TextView detailClassDescription = rootView.findViewById(id);
      if (detailClassDescription == null) {
        break missingId;
      }

      id = R.id.detailClassImageView;
      ShapeableImageView detailClassImageView = rootView.findViewById(id);
      if (detailClassImageView == null) {
        break missingId;
      }

      id = R.id.detailClassJoinButton;
      Button detailClassJoinButton = rootView.findViewById(id);
      if (detailClassJoinButton == null) {
        break missingId;
      }

      id = R.id.detailClassLink;
      TextView detailClassLink = rootView.findViewById(id);
      if (detailClassLink == null) {
        break missingId;
      }

      id = R.id.detailClassLocation;
      TextView detailClassLocation = rootView.findViewById(id);
      if (detailClassLocation == null) {
        break missingId;
      }

      id = R.id.detailClassMeetingTimes;
      TextView detailClassMeetingTimes = rootView.findViewById(id);
      if (detailClassMeetingTimes == null) {
        break missingId;
      }

      id = R.id.detailClassMembersButton;
      MaterialButton detailClassMembersButton = rootView.findViewById(id);
      if (detailClassMembersButton == null) {
        break missingId;
      }

      id = R.id.detailClassName;
      TextView detailClassName = rootView.findViewById(id);
      if (detailClassName == null) {
        break missingId;
      }

      id = R.id.detailClassTeacher;
      TextView detailClassTeacher = rootView.findViewById(id);
      if (detailClassTeacher == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, which upholds the non-null contract
      // on every public field.
      return new ActivityClassBinding((LinearLayout) rootView, cardView, detailClassBrief,
          detailClassCredits, detailClassDescription, detailClassImageView, detailClassJoinButton,
          detailClassLink, detailClassLocation, detailClassMeetingTimes, detailClassMembersButton,
          detailClassName, detailClassTeacher);
    }
    // Runs only on the break path; the resource name it builds identifies which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
