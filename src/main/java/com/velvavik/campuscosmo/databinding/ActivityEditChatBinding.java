/*
 * Holds typed, final references to the five views of R.layout.activity_edit_chat, whose root must
 * be a ConstraintLayout. The inflate methods create the tree from that layout and hand its root to
 * bind. bind finds each view by id and builds the binding only when none is missing; otherwise it
 * throws with the first missing id.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvavik.campuscosmo.R;

public final class ActivityEditChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout chatNameLayout;

  @NonNull
  public final TextInputEditText editChatName;

  @NonNull
  public final RecyclerView editChatPeopleRecyclerview;

  @NonNull
  public final TextView editChatPhoto;

  @NonNull
  public final TextView leaveChat;

  private ActivityEditChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout chatNameLayout, @NonNull TextInputEditText editChatName,
      @NonNull RecyclerView editChatPeopleRecyclerview, @NonNull TextView editChatPhoto,
      @NonNull TextView leaveChat) {
    this.rootView = rootView;
    this.chatNameLayout = chatNameLayout;
    this.editChatName = editChatName;
    this.editChatPeopleRecyclerview = editChatPeopleRecyclerview;
    this.editChatPhoto = editChatPhoto;
    this.leaveChat = leaveChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.chatNameLayout;
      TextInputLayout chatNameLayout = rootView.findViewById(id);
      if (chatNameLayout == null) {
        break missingId;
      }

      id = R.id.editChatName;
      TextInputEditText editChatName = rootView.findViewById(id);
      if (editChatName == null) {
        break missingId;
      }

      // The id editChat_people_recyclerview is spelled differently from the field
      // editChatPeopleRecyclerview; the lookup must use the id form.
      id = R.id.editChat_people_recyclerview;
      RecyclerView editChatPeopleRecyclerview = rootView.findViewById(id);
      if (editChatPeopleRecyclerview == null) {
        break missingId;
      }

      id = R.id.editChatPhoto;
      TextView editChatPhoto = rootView.findViewById(id);
      if (editChatPhoto == null) {
        break missingId;
      }

      id = R.id.leaveChat;
      TextView leaveChat = rootView.findViewById(id);
      if (leaveChat == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is some other kind of view.
      return new ActivityEditChatBinding((ConstraintLayout) rootView, chatNameLayout, editChatName,
          editChatPeopleRecyclerview, editChatPhoto, leaveChat);
    }
    // Only reached by a break, with id set to the first missing view; getResourceName gives the
    // package:type/entry form, e.g. com.velvavik.campuscosmo:id/leaveChat when leaveChat is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
