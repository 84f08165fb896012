/*
 * Holds typed references to every required view in the sign-up screen layout, so callers can reach
 * the email, password, confirm-password fields, the sign-up button and the text links without
 * repeated lookups. Both inflate overloads end in bind, which searches the root once per view in a
 * fixed order and either returns a fully populated instance or throws, naming the first view it
 * could not find. The root must be a ConstraintLayout, and the same object is exposed both through
 * getRoot and through the layout field.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

/**
 * Instances are immutable; every public field is assigned once in the constructor and stays
 * non-null for the lifetime of the binding.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPassword;

  @NonNull
  public final EditText editTextTextPasswordConfirm;

  @NonNull
  public final ImageView imageView5;

  /**
   * Not found by id: this is the root view itself cast to ConstraintLayout, so it is always the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView signInInstead;

  @NonNull
  public final Button signUp;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that bind is the only way to obtain an instance, which guarantees every argument
   * has already passed its null check.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextTextEmailAddress, @NonNull EditText editTextTextPassword,
      @NonNull EditText editTextTextPasswordConfirm, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout,
      @NonNull TextView privacyPolicy, @NonNull TextView signInInstead, @NonNull Button signUp,
      @NonNull TextView terms, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.editTextTextPasswordConfirm = editTextTextPasswordConfirm;
    this.imageView5 = imageView5;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.privacyPolicy = privacyPolicy;
    this.signInInstead = signInInstead;
    this.signUp = signUp;
    this.terms = terms;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent, which suits
    // handing it straight to an activity as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that attaching happens only through the explicit addView below;
    // a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this dereference throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; the return inside is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.editTextTextEmailAddress;
      EditText editTextTextEmailAddress = rootView.findViewById(id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword;
      EditText editTextTextPassword = rootView.findViewById(id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      // The layout id ends in an underscore suffix that the field name drops, so the error message
      // would show editTextTextPassword_Confirm rather than the field name.
      id = R.id.editTextTextPassword_Confirm;
      EditText editTextTextPasswordConfirm = rootView.findViewById(id);
      if (editTextTextPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      // Only a cast, not a lookup, so id is not updated; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sign_in_instead;
      TextView signInInstead = rootView.findViewById(id);
      if (signInInstead == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((ConstraintLayout) rootView, editTextTextEmailAddress,
          editTextTextPassword, editTextTextPasswordConfirm, imageView5, layout, linearLayout,
          privacyPolicy, signInInstead, signUp, terms, textView4, textView6, textView8, textView9);
    }
    // getResourceName gives the id's "package:type/entry" name; for example, a missing sign-up
    // button produces "Missing required view with ID: <package>:id/sign_up". The local variable
    // may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
