/*
 * Holds typed, final references to the twelve views of R.layout.activity_edit_event: four text
 * fields, a Spinner, three MaterialButtons and four TextViews. Both inflate methods create the
 * tree from that layout and pass its root to bind. bind finds each view by id in a fixed order,
 * casts the root to ScrollView and only then calls the private constructor. A binding therefore
 * exists only when every view was found; otherwise bind throws with the first missing id.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvavik.campuscosmo.R;

public final class ActivityEditEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view that bind located inside this tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView editEventCategory;

  @NonNull
  public final Spinner editEventCategorySelector;

  @NonNull
  public final MaterialButton editEventDayButton;

  @NonNull
  public final TextView editEventDayText;

  @NonNull
  public final TextInputEditText editEventDescription;

  @NonNull
  public final MaterialButton editEventEndButton;

  @NonNull
  public final TextView editEventEndText;

  @NonNull
  public final TextInputEditText editEventLink;

  @NonNull
  public final TextInputEditText editEventName;

  @NonNull
  public final TextInputEditText editEventPlace;

  @NonNull
  public final MaterialButton editEventStartButton;

  @NonNull
  public final TextView editEventStartText;

  /**
   * Private, so bind is the only caller, and bind hands over only views it has already checked for
   * null.
   */
  private ActivityEditEventBinding(@NonNull ScrollView rootView,
      @NonNull TextView editEventCategory, @NonNull Spinner editEventCategorySelector,
      @NonNull MaterialButton editEventDayButton, @NonNull TextView editEventDayText,
      @NonNull TextInputEditText editEventDescription, @NonNull MaterialButton editEventEndButton,
      @NonNull TextView editEventEndText, @NonNull TextInputEditText editEventLink,
      @NonNull TextInputEditText editEventName, @NonNull TextInputEditText editEventPlace,
      @NonNull MaterialButton editEventStartButton, @NonNull TextView editEventStartText) {
    this.rootView = rootView;
    this.editEventCategory = editEventCategory;
    this.editEventCategorySelector = editEventCategorySelector;
    this.editEventDayButton = editEventDayButton;
    this.editEventDayText = editEventDayText;
    this.editEventDescription = editEventDescription;
    this.editEventEndButton = editEventEndButton;
    this.editEventEndText = editEventEndText;
    this.editEventLink = editEventLink;
    this.editEventName = editEventName;
    this.editEventPlace = editEventPlace;
    this.editEventStartButton = editEventStartButton;
    this.editEventStartText = editEventStartText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false leaves
    // attaching to the addView call below.
    View root = inflater.inflate(R.layout.activity_edit_event, parent, false);
    // When true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEventBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // editEventCategory is checked first, so if it is missing, the error names it regardless of
      // what else is absent.
      id = R.id.editEventCategory;
      TextView editEventCategory = rootView.findViewById(id);
      if (editEventCategory == null) {
        break missingId;
      }

      id = R.id.editEventCategorySelector;
      Spinner editEventCategorySelector = rootView.findViewById(id);
      if (editEventCategorySelector == null) {
        break missingId;
      }

      id = R.id.editEventDayButton;
      MaterialButton editEventDayButton = rootView.findViewById(id);
      if (editEventDayButton == null) {
        break missingId;
      }

      id = R.id.editEventDayText;
      TextView editEventDayText = rootView.findViewById(id);
      if (editEventDayText == null) {
        break missingId;
      }

      id = R.id.editEventDescription;
      TextInputEditText editEventDescription = rootView.findViewById(id);
      if (editEventDescription == null) {
        break missingId;
      }

      id = R.id.editEventEndButton;
      MaterialButton editEventEndButton = rootView.findViewById(id);
      if (editEventEndButton == null) {
        break missingId;
      }

      id = R.id.editEventEndText;
      TextView editEventEndText = rootView.findViewById(id);
      if (editEventEndText == null) {
        break missingId;
      }

      id = R.id.editEventLink;
      TextInputEditText editEventLink = rootView.findViewById(id);
      if (editEventLink == null) {
        break missingId;
      }

      id = R.id.editEventName;
      TextInputEditText editEventName = rootView.findViewById(id);
      if (editEventName == null) {
        break missingId;
      }

      id = R.id.editEventPlace;
      TextInputEditText editEventPlace = rootView.findViewById(id);
      if (editEventPlace == null) {
        break missingId;
      }

      id = R.id.editEventStartButton;
      MaterialButton editEventStartButton = rootView.findViewById(id);
      if (editEventStartButton == null) {
        break missingId;
      }

      id = R.id.editEventStartText;
      TextView editEventStartText = rootView.findViewById(id);
      if (editEventStartText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new ActivityEditEventBinding((ScrollView) rootView, editEventCategory,
          editEventCategorySelector, editEventDayButton, editEventDayText, editEventDescription,
          editEventEndButton, editEventEndText, editEventLink, editEventName, editEventPlace,
          editEventStartButton, editEventStartText);
    }
    // Only a break reaches here, leaving id on the first missing view; getResourceName gives the
    // package:type/entry form, so a missing editEventPlace is reported as
    // com.velvavik.campuscosmo:id/editEventPlace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers of either inflate method see the same
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
