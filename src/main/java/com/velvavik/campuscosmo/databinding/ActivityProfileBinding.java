/*
 * Binds the profile layout's root LinearLayout to fourteen child views: a card, an image, two
 * buttons and ten text fields. inflate inflates the layout, attaches it to a parent only when
 * asked, and passes the root to bind. bind looks up each view by id in alphabetical field order
 * and throws a NullPointerException naming the first id it cannot find. When all are present, it
 * casts the root and builds the instance through the private constructor, so every public field is
 * non-null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

/** A {@link ViewBinding} implementation for layout/activity_profile.xml. */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root view, private and exposed through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under card_view, the same id name used in the group detail layout; the ids live in
   * different layouts, so each binding resolves its own.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView classOf;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView detailProfileExtraText;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView from;

  @NonNull
  public final MaterialButton instagramButton;

  @NonNull
  public final TextView major;

  /**
   * The trailing 3 belongs to the id profileImageView3 and has to stay in step with the layout.
   */
  @NonNull
  public final ShapeableImageView profileImageView3;

  @NonNull
  public final TextView pronouns;

  @NonNull
  public final TextView relationshipStatus;

  @NonNull
  public final TextView sexualOrientation;

  @NonNull
  public final MaterialButton snapchatButton;

  /**
   * Only bind reaches this constructor, and it does so only after every lookup has succeeded, so
   * callers can use each field without a null check.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView classOf, @NonNull TextView description,
      @NonNull TextView detailProfileExtraText, @NonNull TextView displayName,
      @NonNull TextView email, @NonNull TextView from, @NonNull MaterialButton instagramButton,
      @NonNull TextView major, @NonNull ShapeableImageView profileImageView3,
      @NonNull TextView pronouns, @NonNull TextView relationshipStatus,
      @NonNull TextView sexualOrientation, @NonNull MaterialButton snapchatButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.classOf = classOf;
    this.description = description;
    this.detailProfileExtraText = detailProfileExtraText;
    this.displayName = displayName;
    this.email = email;
    this.from = from;
    this.instagramButton = instagramButton;
    this.major = major;
    this.profileImageView3 = profileImageView3;
    this.pronouns = pronouns;
    this.relationshipStatus = relationshipStatus;
    this.sexualOrientation = sexualOrientation;
    this.snapchatButton = snapchatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the profile layout's own root; with true
    // the inflater would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    // Fourteen lookups run in this order, so if both email and major are missing, only email is
    // reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.classOf;
      TextView classOf = rootView.findViewById(id);
      if (classOf == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailProfileExtraText;
      TextView detailProfileExtraText = rootView.findViewById(id);
      if (detailProfileExtraText == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      // The two buttons are MaterialButton, so the layout must declare that type, or a subclass of
      // it, under these ids.
      id = R.id.instagramButton;
      MaterialButton instagramButton = rootView.findViewById(id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.major;
      TextView major = rootView.findViewById(id);
      if (major == null) {
        break missingId;
      }

      id = R.id.profileImageView3;
      ShapeableImageView profileImageView3 = rootView.findViewById(id);
      if (profileImageView3 == null) {
        break missingId;
      }

      id = R.id.pronouns;
      TextView pronouns = rootView.findViewById(id);
      if (pronouns == null) {
        break missingId;
      }

      id = R.id.relationshipStatus;
      TextView relationshipStatus = rootView.findViewById(id);
      if (relationshipStatus == null) {
        break missingId;
      }

      id = R.id.sexualOrientation;
      TextView sexualOrientation = rootView.findViewById(id);
      if (sexualOrientation == null) {
        break missingId;
      }

      id = R.id.snapchatButton;
      MaterialButton snapchatButton = rootView.findViewById(id);
      if (snapchatButton == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast fails with ClassCastException even though
      // every child was found.
      return new ActivityProfileBinding((LinearLayout) rootView, cardView, classOf, description,
          detailProfileExtraText, displayName, email, from, instagramButton, major,
          profileImageView3, pronouns, relationshipStatus, sexualOrientation, snapchatButton);
    }
    // getResourceName gives the full name, e.g. com.velvavik.campuscosmo:id/snapchatButton, so the
    // message points at the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
