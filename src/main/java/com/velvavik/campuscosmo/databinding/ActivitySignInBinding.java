/*
 * Binds the sign-in layout's root ConstraintLayout to its two input fields, a button, an image and
 * three text views. inflate inflates the layout, optionally attaches it to a parent, and passes
 * the root to bind. bind finds each view by id in a fixed order, throws a NullPointerException
 * naming the first id it cannot find, and otherwise creates the instance. Callers read the entered
 * text and attach click handlers through the public fields.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

/** A {@link ViewBinding} implementation for layout/activity_sign_in.xml. */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two EditText fields must be declared as EditText, or a subclass of it, in the layout, or
   * the typed lookup does not match.
   */
  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPassword;

  /**
   * Looked up under forgot_password; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView imageView5;

  /**
   * Comes from the id sign_in, as signUpInstead comes from sign_up_instead; renaming an id in the
   * layout changes these lookups.
   */
  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView signUpInstead;

  @NonNull
  public final TextView textView2;

  /**
   * Reached only through bind, after every view has been found.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextTextEmailAddress, @NonNull EditText editTextTextPassword,
      @NonNull TextView forgotPassword, @NonNull ImageView imageView5, @NonNull Button signIn,
      @NonNull TextView signUpInstead, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.forgotPassword = forgotPassword;
    this.imageView5 = imageView5;
    this.signIn = signIn;
    this.signUpInstead = signUpInstead;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the sign-in root as the returned view for bind; with true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Lookups go in field order, so the email field is checked first and reported first if
      // absent.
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

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.sign_in;
      Button signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up_instead;
      TextView signUpInstead = rootView.findViewById(id);
      if (signUpInstead == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails with ClassCastException here, after all seven
      // lookups succeed.
      return new ActivitySignInBinding((ConstraintLayout) rootView, editTextTextEmailAddress,
          editTextTextPassword, forgotPassword, imageView5, signIn, signUpInstead, textView2);
    }
    // Gives a full name such as com.velvavik.campuscosmo:id/sign_in, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
