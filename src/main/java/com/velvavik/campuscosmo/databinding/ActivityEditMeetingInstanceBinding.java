/*
 * Holds typed references to the views of the activity_edit_meeting_instance layout. The root is a
 * ScrollView holding a category label, start and end text views, buttons and spinners, a repeat
 * spinner, and seven weekday check boxes. Both inflate methods build the view tree from the layout
 * resource and end in bind, and bind can also be called directly on a tree that is already
 * inflated. bind looks up all seventeen ids before it constructs anything, so every public field
 * of a returned instance is non-null. A layout that lacks any of those ids fails at once with an
 * exception that names the id.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvavik.campuscosmo.R;

public final class ActivityEditMeetingInstanceBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is typed as ScrollView because bind casts the root
   * view to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView editInstanceCategory;

  @NonNull
  public final MaterialButton editInstanceEndButton;

  @NonNull
  public final TextView editInstanceEndDate;

  @NonNull
  public final Spinner editInstanceEndDateSelector;

  @NonNull
  public final TextView editInstanceEndText;

  @NonNull
  public final Spinner editInstanceRepeatSelector;

  @NonNull
  public final MaterialButton editInstanceStartButton;

  @NonNull
  public final TextView editInstanceStartDate;

  @NonNull
  public final Spinner editInstanceStartDateSelector;

  @NonNull
  public final TextView editInstanceStartText;

  /**
   * The seven weekday boxes are separate fields, not a collection, so code that reads the chosen
   * days must check each box by name.
   */
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor stores the references without checking them again.
   */
  private ActivityEditMeetingInstanceBinding(@NonNull ScrollView rootView,
      @NonNull TextView editInstanceCategory, @NonNull MaterialButton editInstanceEndButton,
      @NonNull TextView editInstanceEndDate, @NonNull Spinner editInstanceEndDateSelector,
      @NonNull TextView editInstanceEndText, @NonNull Spinner editInstanceRepeatSelector,
      @NonNull MaterialButton editInstanceStartButton, @NonNull TextView editInstanceStartDate,
      @NonNull Spinner editInstanceStartDateSelector, @NonNull TextView editInstanceStartText,
      @NonNull CheckBox friday, @NonNull CheckBox monday, @NonNull CheckBox saturday,
      @NonNull CheckBox sunday, @NonNull CheckBox thursday, @NonNull CheckBox tuesday,
      @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.editInstanceCategory = editInstanceCategory;
    this.editInstanceEndButton = editInstanceEndButton;
    this.editInstanceEndDate = editInstanceEndDate;
    this.editInstanceEndDateSelector = editInstanceEndDateSelector;
    this.editInstanceEndText = editInstanceEndText;
    this.editInstanceRepeatSelector = editInstanceRepeatSelector;
    this.editInstanceStartButton = editInstanceStartButton;
    this.editInstanceStartDate = editInstanceStartDate;
    this.editInstanceStartDateSelector = editInstanceStartDateSelector;
    this.editInstanceStartText = editInstanceStartText;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  /**
   * Returns the same object bind received, so this is the view a caller attaches to the screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, so
   * layout_* attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityEditMeetingInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMeetingInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent, if
    // given, only supplies layout params here, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_edit_meeting_instance, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditMeetingInstanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Any failed lookup jumps past the return inside this labeled block. When control reaches the
    // code after the block, id holds the id whose lookup failed.
    missingId: {
      id = R.id.editInstanceCategory;
      TextView editInstanceCategory = rootView.findViewById(id);
      if (editInstanceCategory == null) {
        break missingId;
      }

      id = R.id.editInstanceEndButton;
      MaterialButton editInstanceEndButton = rootView.findViewById(id);
      if (editInstanceEndButton == null) {
        break missingId;
      }

      id = R.id.editInstanceEndDate;
      TextView editInstanceEndDate = rootView.findViewById(id);
      if (editInstanceEndDate == null) {
        break missingId;
      }

      id = R.id.editInstanceEndDateSelector;
      Spinner editInstanceEndDateSelector = rootView.findViewById(id);
      if (editInstanceEndDateSelector == null) {
        break missingId;
      }

      id = R.id.editInstanceEndText;
      TextView editInstanceEndText = rootView.findViewById(id);
      if (editInstanceEndText == null) {
        break missingId;
      }

      id = R.id.editInstanceRepeatSelector;
      Spinner editInstanceRepeatSelector = rootView.findViewById(id);
      if (editInstanceRepeatSelector == null) {
        break missingId;
      }

      id = R.id.editInstanceStartButton;
      MaterialButton editInstanceStartButton = rootView.findViewById(id);
      if (editInstanceStartButton == null) {
        break missingId;
      }

      id = R.id.editInstanceStartDate;
      TextView editInstanceStartDate = rootView.findViewById(id);
      if (editInstanceStartDate == null) {
        break missingId;
      }

      id = R.id.editInstanceStartDateSelector;
      Spinner editInstanceStartDateSelector = rootView.findViewById(id);
      if (editInstanceStartDateSelector == null) {
        break missingId;
      }

      id = R.id.editInstanceStartText;
      TextView editInstanceStartText = rootView.findViewById(id);
      if (editInstanceStartText == null) {
        break missingId;
      }

      // The weekday boxes are tried in alphabetical field order. If both monday and friday were
      // absent, the message would name friday, which is tried first.
      id = R.id.friday;
      CheckBox friday = rootView.findViewById(id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = rootView.findViewById(id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = rootView.findViewById(id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = rootView.findViewById(id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = rootView.findViewById(id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = rootView.findViewById(id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = rootView.findViewById(id);
      if (wednesday == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView. A root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new ActivityEditMeetingInstanceBinding((ScrollView) rootView, editInstanceCategory,
          editInstanceEndButton, editInstanceEndDate, editInstanceEndDateSelector,
          editInstanceEndText, editInstanceRepeatSelector, editInstanceStartButton,
          editInstanceStartDate, editInstanceStartDateSelector, editInstanceStartText, friday,
          monday, saturday, sunday, thursday, tuesday, wednesday);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/wednesday, so the message points at the layout id rather than at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view show up at bind time, not later as a null dereference of
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
