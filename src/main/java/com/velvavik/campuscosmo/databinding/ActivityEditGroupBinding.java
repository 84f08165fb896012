/*
 * Holds typed, final references to the eight views of R.layout.activity_edit_group, including a
 * RecyclerView and two buttons. The inflate methods create the tree from that layout and pass its
 * root to bind. bind finds each view by id, casts the root to ScrollView and builds the binding
 * only when nothing is missing; otherwise it throws, naming the first absent id.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvavik.campuscosmo.R;

public final class ActivityEditGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; each public field refers to a view that bind found under it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editGroupAddMeetingTime;

  @NonNull
  public final TextInputEditText editGroupBrief;

  @NonNull
  public final TextInputEditText editGroupDescription;

  @NonNull
  public final TextInputEditText editGroupLink;

  @NonNull
  public final RecyclerView editGroupMeetingTimeRecyclerview;

  @NonNull
  public final TextInputEditText editGroupName;

  @NonNull
  public final Button editGroupPhoto;

  @NonNull
  public final TextInputEditText editGroupPlace;

  /**
   * Private, so bind is the only way in, and bind passes only views already checked for null.
   */
  private ActivityEditGroupBinding(@NonNull ScrollView rootView,
      @NonNull Button editGroupAddMeetingTime, @NonNull TextInputEditText editGroupBrief,
      @NonNull TextInputEditText editGroupDescription, @NonNull TextInputEditText editGroupLink,
      @NonNull RecyclerView editGroupMeetingTimeRecyclerview,
      @NonNull TextInputEditText editGroupName, @NonNull Button editGroupPhoto,
      @NonNull TextInputEditText editGroupPlace) {
    this.rootView = rootView;
    this.editGroupAddMeetingTime = editGroupAddMeetingTime;
    this.editGroupBrief = editGroupBrief;
    this.editGroupDescription = editGroupDescription;
    this.editGroupLink = editGroupLink;
    this.editGroupMeetingTimeRecyclerview = editGroupMeetingTimeRecyclerview;
    this.editGroupName = editGroupName;
    this.editGroupPhoto = editGroupPhoto;
    this.editGroupPlace = editGroupPlace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes are not applied to any container, and the
   * view is left unattached.
   */
  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent only supplies layout parameters. Attaching
    // is left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.editGroupAddMeetingTime;
      Button editGroupAddMeetingTime = rootView.findViewById(id);
      if (editGroupAddMeetingTime == null) {
        break missingId;
      }

      id = R.id.editGroupBrief;
      TextInputEditText editGroupBrief = rootView.findViewById(id);
      if (editGroupBrief == null) {
        break missingId;
      }

      id = R.id.editGroupDescription;
      TextInputEditText editGroupDescription = rootView.findViewById(id);
      if (editGroupDescription == null) {
        break missingId;
      }

      id = R.id.editGroupLink;
      TextInputEditText editGroupLink = rootView.findViewById(id);
      if (editGroupLink == null) {
        break missingId;
      }

      // The id uses an underscore where the field is camelCase, so the lookup must use this
      // spelling.
      id = R.id.editGroup_meeting_time_recyclerview;
      RecyclerView editGroupMeetingTimeRecyclerview = rootView.findViewById(id);
      if (editGroupMeetingTimeRecyclerview == null) {
        break missingId;
      }

      id = R.id.editGroupName;
      TextInputEditText editGroupName = rootView.findViewById(id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.editGroupPhoto;
      Button editGroupPhoto = rootView.findViewById(id);
      if (editGroupPhoto == null) {
        break missingId;
      }

      id = R.id.editGroupPlace;
      TextInputEditText editGroupPlace = rootView.findViewById(id);
      if (editGroupPlace == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that isn't a ScrollView makes the cast
      // throw ClassCastException.
      return new ActivityEditGroupBinding((ScrollView) rootView, editGroupAddMeetingTime,
          editGroupBrief, editGroupDescription, editGroupLink, editGroupMeetingTimeRecyclerview,
          editGroupName, editGroupPhoto, editGroupPlace);
    }
    // Only a break leads here, so id is the first missing view in lookup order. For example, with
    // editGroupLink and editGroupPlace both absent, the message names
    // com.velvavik.campuscosmo:id/editGroupLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
