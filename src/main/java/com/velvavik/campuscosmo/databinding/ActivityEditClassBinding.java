/*
 * Holds typed, final references to the eleven views of R.layout.activity_edit_class: text fields,
 * two buttons, a Spinner and a RecyclerView. Each inflate method creates the tree from that layout
 * and returns what bind makes of it. bind looks up the views one after another by id, casts the
 * root to ScrollView and only then calls the private constructor. A missing view ends binding with
 * an exception naming its resource, so callers never receive a partial binding.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvavik.campuscosmo.R;

public final class ActivityEditClassBinding implements ViewBinding {
  /**
   * Exposed through getRoot; all public fields below refer to views inside this tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editClassAddMeetingTime;

  @NonNull
  public final TextInputEditText editClassBrief;

  @NonNull
  public final Spinner editClassCategorySelector;

  @NonNull
  public final TextInputEditText editClassCredits;

  @NonNull
  public final TextInputEditText editClassDescription;

  @NonNull
  public final TextInputEditText editClassLink;

  @NonNull
  public final RecyclerView editClassMeetingTimeRecyclerview;

  @NonNull
  public final TextInputEditText editClassName;

  @NonNull
  public final Button editClassPhoto;

  @NonNull
  public final TextInputEditText editClassPlace;

  @NonNull
  public final TextInputEditText editClassTeacher;

  private ActivityEditClassBinding(@NonNull ScrollView rootView,
      @NonNull Button editClassAddMeetingTime, @NonNull TextInputEditText editClassBrief,
      @NonNull Spinner editClassCategorySelector, @NonNull TextInputEditText editClassCredits,
      @NonNull TextInputEditText editClassDescription, @NonNull TextInputEditText editClassLink,
      @NonNull RecyclerView editClassMeetingTimeRecyclerview,
      @NonNull TextInputEditText editClassName, @NonNull Button editClassPhoto,
      @NonNull TextInputEditText editClassPlace, @NonNull TextInputEditText editClassTeacher) {
    this.rootView = rootView;
    this.editClassAddMeetingTime = editClassAddMeetingTime;
    this.editClassBrief = editClassBrief;
    this.editClassCategorySelector = editClassCategorySelector;
    this.editClassCredits = editClassCredits;
    this.editClassDescription = editClassDescription;
    this.editClassLink = editClassLink;
    this.editClassMeetingTimeRecyclerview = editClassMeetingTimeRecyclerview;
    this.editClassName = editClassName;
    this.editClassPhoto = editClassPhoto;
    this.editClassPlace = editClassPlace;
    this.editClassTeacher = editClassTeacher;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; without a parent, the root's own
   * layout attributes are not applied to any container.
   */
  @NonNull
  public static ActivityEditClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching the view itself, so attachment happens only
    // through addView below; passing parent still lets the inflater build layout parameters for
    // the view.
    View root = inflater.inflate(R.layout.activity_edit_class, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClassBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.editClassAddMeetingTime;
      Button editClassAddMeetingTime = rootView.findViewById(id);
      if (editClassAddMeetingTime == null) {
        break missingId;
      }

      id = R.id.editClassBrief;
      TextInputEditText editClassBrief = rootView.findViewById(id);
      if (editClassBrief == null) {
        break missingId;
      }

      id = R.id.editClassCategorySelector;
      Spinner editClassCategorySelector = rootView.findViewById(id);
      if (editClassCategorySelector == null) {
        break missingId;
      }

      id = R.id.editClassCredits;
      TextInputEditText editClassCredits = rootView.findViewById(id);
      if (editClassCredits == null) {
        break missingId;
      }

      id = R.id.editClassDescription;
      TextInputEditText editClassDescription = rootView.findViewById(id);
      if (editClassDescription == null) {
        break missingId;
      }

      id = R.id.editClassLink;
      TextInputEditText editClassLink = rootView.findViewById(id);
      if (editClassLink == null) {
        break missingId;
      }

      // The id is written with an underscore, unlike the camelCase field it fills, so the lookup
      // must use this spelling.
      id = R.id.editClass_meeting_time_recyclerview;
      RecyclerView editClassMeetingTimeRecyclerview = rootView.findViewById(id);
      if (editClassMeetingTimeRecyclerview == null) {
        break missingId;
      }

      id = R.id.editClassName;
      TextInputEditText editClassName = rootView.findViewById(id);
      if (editClassName == null) {
        break missingId;
      }

      id = R.id.editClassPhoto;
      Button editClassPhoto = rootView.findViewById(id);
      if (editClassPhoto == null) {
        break missingId;
      }

      id = R.id.editClassPlace;
      TextInputEditText editClassPlace = rootView.findViewById(id);
      if (editClassPlace == null) {
        break missingId;
      }

      id = R.id.editClassTeacher;
      TextInputEditText editClassTeacher = rootView.findViewById(id);
      if (editClassTeacher == null) {
        break missingId;
      }

      // Runs only if all eleven lookups found a view; a root that isn't a ScrollView makes the
      // cast throw ClassCastException.
      return new ActivityEditClassBinding((ScrollView) rootView, editClassAddMeetingTime,
          editClassBrief, editClassCategorySelector, editClassCredits, editClassDescription,
          editClassLink, editClassMeetingTimeRecyclerview, editClassName, editClassPhoto,
          editClassPlace, editClassTeacher);
    }
    // Only a break reaches here, so id is the first missing view in lookup order. For example, if
    // editClassBrief and editClassTeacher are both absent, the message names only editClassBrief,
    // in the form com.velvavik.campuscosmo:id/editClassBrief.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
