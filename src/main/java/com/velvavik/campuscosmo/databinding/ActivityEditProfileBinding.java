/*
 * Holds typed references to the views of the activity_edit_profile layout. The root is a
 * LinearLayout with a Toolbar, eight TextInputEditText fields, a photo Button, a yearOfGraduation
 * label and the YOGSelector spinner. The two inflate methods inflate the layout and pass its root
 * to bind, and bind also accepts a tree that is already inflated. bind resolves all twelve ids
 * before constructing, so a built instance never holds a null field. The first absent id aborts
 * binding with an exception that names it.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvavik.campuscosmo.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the layout id exactly, including the leading capitals, because bind
   * reads R.id.YOGSelector into it.
   */
  @NonNull
  public final Spinner YOGSelector;

  @NonNull
  public final TextInputEditText editDescription;

  @NonNull
  public final TextInputEditText editFirstName;

  @NonNull
  public final TextInputEditText editFrom;

  @NonNull
  public final TextInputEditText editInstagram;

  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputEditText editMajor;

  @NonNull
  public final Button editProfilePhoto;

  @NonNull
  public final TextInputEditText editRelationshipStatus;

  @NonNull
  public final TextInputEditText editSnapchat;

  /**
   * This is the AndroidX Toolbar, not the platform one. The element with this id must be that
   * class, or the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView yearOfGraduation;

  /**
   * Private, so only bind creates instances, and only after all twelve lookups succeed.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Spinner YOGSelector,
      @NonNull TextInputEditText editDescription, @NonNull TextInputEditText editFirstName,
      @NonNull TextInputEditText editFrom, @NonNull TextInputEditText editInstagram,
      @NonNull TextInputEditText editLastName, @NonNull TextInputEditText editMajor,
      @NonNull Button editProfilePhoto, @NonNull TextInputEditText editRelationshipStatus,
      @NonNull TextInputEditText editSnapchat, @NonNull Toolbar toolbar,
      @NonNull TextView yearOfGraduation) {
    this.rootView = rootView;
    this.YOGSelector = YOGSelector;
    this.editDescription = editDescription;
    this.editFirstName = editFirstName;
    this.editFrom = editFrom;
    this.editInstagram = editInstagram;
    this.editLastName = editLastName;
    this.editMajor = editMajor;
    this.editProfilePhoto = editProfilePhoto;
    this.editRelationshipStatus = editRelationshipStatus;
    this.editSnapchat = editSnapchat;
    this.toolbar = toolbar;
    this.yearOfGraduation = yearOfGraduation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation. The view is added to
   * it by addView afterwards, and only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that addView has already attached stays in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups follow the ASCII order of the field names, which puts YOGSelector ahead of the
    // lowercase names. Only the first missing id is reported.
    missingId: {
      id = R.id.YOGSelector;
      Spinner YOGSelector = rootView.findViewById(id);
      if (YOGSelector == null) {
        break missingId;
      }

      id = R.id.editDescription;
      TextInputEditText editDescription = rootView.findViewById(id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      TextInputEditText editFirstName = rootView.findViewById(id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editFrom;
      TextInputEditText editFrom = rootView.findViewById(id);
      if (editFrom == null) {
        break missingId;
      }

      id = R.id.editInstagram;
      TextInputEditText editInstagram = rootView.findViewById(id);
      if (editInstagram == null) {
        break missingId;
      }

      id = R.id.editLastName;
      TextInputEditText editLastName = rootView.findViewById(id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.editMajor;
      TextInputEditText editMajor = rootView.findViewById(id);
      if (editMajor == null) {
        break missingId;
      }

      id = R.id.editProfilePhoto;
      Button editProfilePhoto = rootView.findViewById(id);
      if (editProfilePhoto == null) {
        break missingId;
      }

      id = R.id.editRelationshipStatus;
      TextInputEditText editRelationshipStatus = rootView.findViewById(id);
      if (editRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.editSnapchat;
      TextInputEditText editSnapchat = rootView.findViewById(id);
      if (editSnapchat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yearOfGraduation;
      TextView yearOfGraduation = rootView.findViewById(id);
      if (yearOfGraduation == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve views are found. A root of the wrong
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new ActivityEditProfileBinding((LinearLayout) rootView, YOGSelector, editDescription,
          editFirstName, editFrom, editInstagram, editLastName, editMajor, editProfilePhoto,
          editRelationshipStatus, editSnapchat, toolbar, yearOfGraduation);
    }
    // For example, a layout lacking both toolbar and editMajor reports editMajor, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
