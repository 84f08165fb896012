/*
 * Holds typed references to the views of the activity_forgot_password layout: a ConstraintLayout
 * root, an EditText, a reset Button and a TextView. The color field is not looked up. bind takes
 * the root itself as color, so getRoot() and color return the same object. The other three views
 * are found by id, and a missing one aborts with its resource name.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so a change made through either field affects both.
   */
  @NonNull
  public final ConstraintLayout color;

  @NonNull
  public final EditText editTextResetPassword;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView textView5;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout color, @NonNull EditText editTextResetPassword,
      @NonNull Button resetButton, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.color = color;
    this.editTextResetPassword = editTextResetPassword;
    this.resetButton = resetButton;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root to color runs before any lookup. A root that is not a ConstraintLayout
   * therefore throws ClassCastException even if all three ids are present.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The root layout itself is the "color" view.
    ConstraintLayout color = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.editTextResetPassword;
      EditText editTextResetPassword = rootView.findViewById(id);
      if (editTextResetPassword == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as color.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, color,
          editTextResetPassword, resetButton, textView5);
    }
    // Only reached through a break, with id set to the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
