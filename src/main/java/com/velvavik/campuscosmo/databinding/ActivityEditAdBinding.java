/*
 * Gives typed, final references to the nine views of R.layout.activity_edit_ad, so each is found
 * once by id instead of on every use. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up every required view, casts the root to ScrollView and
 * calls the private constructor, so a binding exists only when all views are present. getRoot
 * returns that same root view.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvavik.campuscosmo.R;

public final class ActivityEditAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; each public field below is a view that bind found inside this tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editAdDescription;

  @NonNull
  public final MaterialButton editAdEndDayButton;

  @NonNull
  public final TextView editAdEndDayText;

  @NonNull
  public final TextInputEditText editAdHeadline;

  @NonNull
  public final TextInputEditText editAdLink;

  @NonNull
  public final TextInputEditText editAdName;

  @NonNull
  public final Button editAdPhoto;

  @NonNull
  public final MaterialButton editAdStartDayButton;

  @NonNull
  public final TextView editAdStartDayText;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActivityEditAdBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editAdDescription, @NonNull MaterialButton editAdEndDayButton,
      @NonNull TextView editAdEndDayText, @NonNull TextInputEditText editAdHeadline,
      @NonNull TextInputEditText editAdLink, @NonNull TextInputEditText editAdName,
      @NonNull Button editAdPhoto, @NonNull MaterialButton editAdStartDayButton,
      @NonNull TextView editAdStartDayText) {
    this.rootView = rootView;
    this.editAdDescription = editAdDescription;
    this.editAdEndDayButton = editAdEndDayButton;
    this.editAdEndDayText = editAdEndDayText;
    this.editAdHeadline = editAdHeadline;
    this.editAdLink = editAdLink;
    this.editAdName = editAdName;
    this.editAdPhoto = editAdPhoto;
    this.editAdStartDayButton = editAdStartDayButton;
    this.editAdStartDayText = editAdStartDayText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the layout root's own layout attributes are not resolved against any
   * container and the view stays unattached.
   */
  @NonNull
  public static ActivityEditAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; false stops
    // the inflater from attaching, which is done below instead. With attachToParent true the
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.editAdDescription;
      TextInputEditText editAdDescription = rootView.findViewById(id);
      if (editAdDescription == null) {
        break missingId;
      }

      id = R.id.editAdEndDayButton;
      MaterialButton editAdEndDayButton = rootView.findViewById(id);
      if (editAdEndDayButton == null) {
        break missingId;
      }

      id = R.id.editAdEndDayText;
      TextView editAdEndDayText = rootView.findViewById(id);
      if (editAdEndDayText == null) {
        break missingId;
      }

      id = R.id.editAdHeadline;
      TextInputEditText editAdHeadline = rootView.findViewById(id);
      if (editAdHeadline == null) {
        break missingId;
      }

      id = R.id.editAdLink;
      TextInputEditText editAdLink = rootView.findViewById(id);
      if (editAdLink == null) {
        break missingId;
      }

      id = R.id.editAdName;
      TextInputEditText editAdName = rootView.findViewById(id);
      if (editAdName == null) {
        break missingId;
      }

      id = R.id.editAdPhoto;
      Button editAdPhoto = rootView.findViewById(id);
      if (editAdPhoto == null) {
        break missingId;
      }

      id = R.id.editAdStartDayButton;
      MaterialButton editAdStartDayButton = rootView.findViewById(id);
      if (editAdStartDayButton == null) {
        break missingId;
      }

      id = R.id.editAdStartDayText;
      TextView editAdStartDayText = rootView.findViewById(id);
      if (editAdStartDayText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; if the root isn't a ScrollView, the cast
      // throws ClassCastException instead.
      return new ActivityEditAdBinding((ScrollView) rootView, editAdDescription, editAdEndDayButton,
          editAdEndDayText, editAdHeadline, editAdLink, editAdName, editAdPhoto,
          editAdStartDayButton, editAdStartDayText);
    }
    // Reached only through a break, so id holds the first missing view's id. If editAdHeadline and
    // editAdName are both absent, only editAdHeadline is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
