/*
 * Wraps the account screen's layout so callers reach its twenty views through typed final fields
 * instead of repeated lookups. Both inflate methods create the view tree from
 * R.layout.activity_account and pass its root to bind. bind can also be handed a tree that already
 * exists. bind looks up each required id under that root, in a fixed order, and builds the holder
 * only when every view is found. If a view is absent, it throws a NullPointerException that names
 * the resource, so a layout edit that drops or renames an id fails at bind time instead of leaving
 * a null field behind.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

/**
 * Instances hold no state beyond the view references, and they add no listeners or behaviour to
 * the views.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind casts it to CoordinatorLayout, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind never passes null for
   * any of them, so callers may use these fields without null checks.
   */
  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView classOfAccount;

  @NonNull
  public final Button contactUs;

  @NonNull
  public final TextView descriptionAccount;

  @NonNull
  public final TextView emailAccount;

  @NonNull
  public final ShapeableImageView eventImageView;

  @NonNull
  public final TextView fromAccount;

  @NonNull
  public final MaterialButton instagramButton;

  @NonNull
  public final TextView majorAccount;

  @NonNull
  public final Button myAds;

  @NonNull
  public final TextView pronounsAccount;

  @NonNull
  public final TextView relationshipStatusAccount;

  @NonNull
  public final Button settings;

  @NonNull
  public final TextView sexualOrientationAccount;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final MaterialButton snapchatButton;

  @NonNull
  public final TextView titleAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionNumber;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked that
   * each argument was found in the tree.
   */
  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountEmail,
      @NonNull CardView cardView, @NonNull TextView classOfAccount, @NonNull Button contactUs,
      @NonNull TextView descriptionAccount, @NonNull TextView emailAccount,
      @NonNull ShapeableImageView eventImageView, @NonNull TextView fromAccount,
      @NonNull MaterialButton instagramButton, @NonNull TextView majorAccount,
      @NonNull Button myAds, @NonNull TextView pronounsAccount,
      @NonNull TextView relationshipStatusAccount, @NonNull Button settings,
      @NonNull TextView sexualOrientationAccount, @NonNull MaterialButton signOutButton,
      @NonNull MaterialButton snapchatButton, @NonNull TextView titleAccount,
      @NonNull Toolbar toolbar, @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.cardView = cardView;
    this.classOfAccount = classOfAccount;
    this.contactUs = contactUs;
    this.descriptionAccount = descriptionAccount;
    this.emailAccount = emailAccount;
    this.eventImageView = eventImageView;
    this.fromAccount = fromAccount;
    this.instagramButton = instagramButton;
    this.majorAccount = majorAccount;
    this.myAds = myAds;
    this.pronounsAccount = pronounsAccount;
    this.relationshipStatusAccount = relationshipStatusAccount;
    this.settings = settings;
    this.sexualOrientationAccount = sexualOrientationAccount;
    this.signOutButton = signOutButton;
    this.snapchatButton = snapchatButton;
    this.titleAccount = titleAccount;
    this.toolbar = toolbar;
    this.versionNumber = versionNumber;
  }

  /**
   * Returns the same root object that was passed to bind; the holder does not re-inflate or copy
   * anything.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not resolved against any container; use
   * the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent while still
    // returning the layout's own root; passing true would return the parent itself, and bind's
    // cast would then break.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout containing all twenty ids; findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed;
      // for example, a missing card_view leaves id at R.id.card_view even though accountEmail was
      // found.
      id = R.id.accountEmail;
      TextView accountEmail = rootView.findViewById(id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.classOfAccount;
      TextView classOfAccount = rootView.findViewById(id);
      if (classOfAccount == null) {
        break missingId;
      }

      id = R.id.contact_us;
      Button contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.descriptionAccount;
      TextView descriptionAccount = rootView.findViewById(id);
      if (descriptionAccount == null) {
        break missingId;
      }

      id = R.id.emailAccount;
      TextView emailAccount = rootView.findViewById(id);
      if (emailAccount == null) {
        break missingId;
      }

      id = R.id.eventImageView;
      ShapeableImageView eventImageView = rootView.findViewById(id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.fromAccount;
      TextView fromAccount = rootView.findViewById(id);
      if (fromAccount == null) {
        break missingId;
      }

      id = R.id.instagram_button;
      MaterialButton instagramButton = rootView.findViewById(id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.majorAccount;
      TextView majorAccount = rootView.findViewById(id);
      if (majorAccount == null) {
        break missingId;
      }

      id = R.id.my_ads;
      Button myAds = rootView.findViewById(id);
      if (myAds == null) {
        break missingId;
      }

      id = R.id.pronounsAccount;
      TextView pronounsAccount = rootView.findViewById(id);
      if (pronounsAccount == null) {
        break missingId;
      }

      id = R.id.relationshipStatusAccount;
      TextView relationshipStatusAccount = rootView.findViewById(id);
      if (relationshipStatusAccount == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sexualOrientationAccount;
      TextView sexualOrientationAccount = rootView.findViewById(id);
      if (sexualOrientationAccount == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = rootView.findViewById(id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.snapchat_button;
      MaterialButton snapchatButton = rootView.findViewById(id);
      if (snapchatButton == null) {
        break missingId;
      }

      id = R.id.titleAccount;
      TextView titleAccount = rootView.findViewById(id);
      if (titleAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionNumber;
      TextView versionNumber = rootView.findViewById(id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed, so no null argument can reach the
      // constructor.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountEmail, cardView,
          classOfAccount, contactUs, descriptionAccount, emailAccount, eventImageView, fromAccount,
          instagramButton, majorAccount, myAds, pronounsAccount, relationshipStatusAccount,
          settings, sexualOrientationAccount, signOutButton, snapchatButton, titleAccount, toolbar,
          versionNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view without anyone having to look up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as an unchecked exception at bind time rather than as an error
    // later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
