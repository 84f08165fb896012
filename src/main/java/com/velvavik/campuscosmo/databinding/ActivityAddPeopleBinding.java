/*
 * Wraps the add-people layout, R.layout.activity_add_people, whose ConstraintLayout root holds a
 * single required RecyclerView. Both inflate methods produce the tree and pass it to bind. bind
 * returns a holder when the list is found and throws a NullPointerException naming
 * add_people_recyclerview when it is not.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class ActivityAddPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addPeopleRecyclerview;

  private ActivityAddPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addPeopleRecyclerview) {
    this.rootView = rootView;
    this.addPeopleRecyclerview = addPeopleRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind casts;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPeopleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one required view, the only id that can ever be reported here is
      // add_people_recyclerview.
      id = R.id.add_people_recyclerview;
      RecyclerView addPeopleRecyclerview = rootView.findViewById(id);
      if (addPeopleRecyclerview == null) {
        break missingId;
      }

      return new ActivityAddPeopleBinding((ConstraintLayout) rootView, addPeopleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
