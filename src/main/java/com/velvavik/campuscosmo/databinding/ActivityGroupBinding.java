/*
 * Holds typed references to the views of the group detail layout, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which looks up ten child views by id in a
 * fixed order and throws on the first one it cannot find. When all ten are found, bind casts the
 * root to LinearLayout and hands everything to the private constructor. An instance only stores
 * these references, and getRoot returns the root for the caller to place in its own view
 * hierarchy.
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

/** A {@link ViewBinding} implementation for layout/activity_group.xml. */
public final class ActivityGroupBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private, exposed only through getRoot, and typed as
   * LinearLayout because bind casts it to that.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id card_view, not cardView, so renaming in the layout means searching for
   * card_view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailGroupBrief;

  @NonNull
  public final TextView detailGroupDescription;

  @NonNull
  public final ShapeableImageView detailGroupImageView;

  @NonNull
  public final Button detailGroupJoinButton;

  @NonNull
  public final TextView detailGroupLink;

  @NonNull
  public final TextView detailGroupLocation;

  @NonNull
  public final TextView detailGroupMeetingTimes;

  @NonNull
  public final MaterialButton detailGroupMembersButton;

  @NonNull
  public final TextView detailGroupName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * readers of the public fields need no null checks of their own.
   */
  private ActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView detailGroupBrief, @NonNull TextView detailGroupDescription,
      @NonNull ShapeableImageView detailGroupImageView, @NonNull Button detailGroupJoinButton,
      @NonNull TextView detailGroupLink, @NonNull TextView detailGroupLocation,
      @NonNull TextView detailGroupMeetingTimes, @NonNull MaterialButton detailGroupMembersButton,
      @NonNull TextView detailGroupName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailGroupBrief = detailGroupBrief;
    this.detailGroupDescription = detailGroupDescription;
    this.detailGroupImageView = detailGroupImageView;
    this.detailGroupJoinButton = detailGroupJoinButton;
    this.detailGroupLink = detailGroupLink;
    this.detailGroupLocation = detailGroupLocation;
    this.detailGroupMeetingTimes = detailGroupMeetingTimes;
    this.detailGroupMembersButton = detailGroupMembersButton;
    this.detailGroupName = detailGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with null and false: the root is inflated without a
   * container and gets no layout parameters from one.
   */
  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails, because parent.addView is then called
   * on the null reference.
   */
  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout parameters; with true the
    // inflater would return parent itself, and bind would search the wrong root. Attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported, starting with card_view.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailGroupBrief;
      TextView detailGroupBrief = rootView.findViewById(id);
      if (detailGroupBrief == null) {
        break missingId;
      }

      id = R.id.detailGroupDescription;
      TextView detailGroupDescription = rootView.findViewById(id);
      if (detailGroupDescription == null) {
        break missingId;
      }

      id = R.id.detailGroupImageView;
      ShapeableImageView detailGroupImageView = rootView.findViewById(id);
      if (detailGroupImageView == null) {
        break missingId;
      }

      id = R.id.detailGroupJoinButton;
      Button detailGroupJoinButton = rootView.findViewById(id);
      if (detailGroupJoinButton == null) {
        break missingId;
      }

      id = R.id.detailGroupLink;
      TextView detailGroupLink = rootView.findViewById(id);
      if (detailGroupLink == null) {
        break missingId;
      }

      id = R.id.detailGroupLocation;
      TextView detailGroupLocation = rootView.findViewById(id);
      if (detailGroupLocation == null) {
        break missingId;
      }

      id = R.id.detailGroupMeetingTimes;
      TextView detailGroupMeetingTimes = rootView.findViewById(id);
      if (detailGroupMeetingTimes == null) {
        break missingId;
      }

      id = R.id.detailGroupMembersButton;
      MaterialButton detailGroupMembersButton = rootView.findViewById(id);
      if (detailGroupMembersButton == null) {
        break missingId;
      }

      id = R.id.detailGroupName;
      TextView detailGroupName = rootView.findViewById(id);
      if (detailGroupName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ActivityGroupBinding((LinearLayout) rootView, cardView, detailGroupBrief,
          detailGroupDescription, detailGroupImageView, detailGroupJoinButton, detailGroupLink,
          detailGroupLocation, detailGroupMeetingTimes, detailGroupMembersButton, detailGroupName);
    }
    // getResourceName turns the numeric id into a readable name, e.g.
    // com.velvavik.campuscosmo:id/detailGroupName, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
