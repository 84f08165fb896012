/*
 * Binds the row layout for one class entry: image, name, teacher, brief text and a divider.
 * inflate optionally attaches the row to a parent, then delegates to bind. bind looks up the five
 * children in a fixed order and builds an immutable binding only when all are present. Otherwise
 * it throws with the resource name of the first missing one. The root must be a LinearLayout.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

public final class ClassListViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classBriefString;

  @NonNull
  public final ShapeableImageView classImageView;

  @NonNull
  public final TextView classNameString;

  @NonNull
  public final TextView classTeacherString;

  /**
   * Typed as View, so the lookup does not constrain the divider's class.
   */
  @NonNull
  public final View divider9;

  private ClassListViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classBriefString, @NonNull ShapeableImageView classImageView,
      @NonNull TextView classNameString, @NonNull TextView classTeacherString,
      @NonNull View divider9) {
    this.rootView = rootView;
    this.classBriefString = classBriefString;
    this.classImageView = classImageView;
    this.classNameString = classNameString;
    this.classTeacherString = classTeacherString;
    this.divider9 = divider9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params from the file are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.class_list_view_holder, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassListViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The first absent child breaks out immediately, so later lookups are skipped and id keeps the
    // failing id.
    missingId: {
      id = R.id.classBriefString;
      TextView classBriefString = rootView.findViewById(id);
      if (classBriefString == null) {
        break missingId;
      }

      id = R.id.classImageView;
      // Assigned as ShapeableImageView, so a view of a different class under this id throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView classImageView = rootView.findViewById(id);
      if (classImageView == null) {
        break missingId;
      }

      id = R.id.classNameString;
      TextView classNameString = rootView.findViewById(id);
      if (classNameString == null) {
        break missingId;
      }

      id = R.id.classTeacherString;
      TextView classTeacherString = rootView.findViewById(id);
      if (classTeacherString == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all children
      // were found.
      return new ClassListViewHolderBinding((LinearLayout) rootView, classBriefString,
          classImageView, classNameString, classTeacherString, divider9);
    }
    // For example, a missing classTeacherString gives "Missing required view with ID:
    // <package>:id/classTeacherString".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
