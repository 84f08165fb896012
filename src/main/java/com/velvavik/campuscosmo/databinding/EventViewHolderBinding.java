/*
 * Binds the layout for one event row: image, name, time, description, an optional header text, a
 * user-specific text line and a divider. inflate builds the row and passes it to bind, which looks
 * up each child once in a fixed order. It either returns a binding with all seven fields set or
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class EventViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider9;

  @NonNull
  public final TextView eventDescriptionString;

  /**
   * Field name and layout id differ: bind finds this view under view_event_profileimage, so that
   * is the name an error message reports.
   */
  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final TextView eventNameString;

  @NonNull
  public final TextView eventTimeString;

  /**
   * Required like every other child: bind throws if it is absent, so any hiding has to happen at
   * runtime and not by leaving it out of the layout.
   */
  @NonNull
  public final TextView optionalEventHeaderText;

  @NonNull
  public final TextView specialEventTextForUser;

  private EventViewHolderBinding(@NonNull LinearLayout rootView, @NonNull View divider9,
      @NonNull TextView eventDescriptionString, @NonNull ImageView eventImageView,
      @NonNull TextView eventNameString, @NonNull TextView eventTimeString,
      @NonNull TextView optionalEventHeaderText, @NonNull TextView specialEventTextForUser) {
    this.rootView = rootView;
    this.divider9 = divider9;
    this.eventDescriptionString = eventDescriptionString;
    this.eventImageView = eventImageView;
    this.eventNameString = eventNameString;
    this.eventTimeString = eventTimeString;
    this.optionalEventHeaderText = optionalEventHeaderText;
    this.specialEventTextForUser = specialEventTextForUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false for attachToRoot, so the returned view is always the row's own root.
    View root = inflater.inflate(R.layout.event_view_holder, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachment is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Checked in this order: divider9, eventDescriptionString, view_event_profileimage,
    // eventNameString, eventTimeString, optionalEventHeaderText, then specialEventTextForUser; the
    // first null ends the search.
    missingId: {
      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.eventDescriptionString;
      TextView eventDescriptionString = rootView.findViewById(id);
      if (eventDescriptionString == null) {
        break missingId;
      }

      // Renaming this id in the layout requires changing this lookup, since the field name stays
      // eventImageView.
      id = R.id.view_event_profileimage;
      ImageView eventImageView = rootView.findViewById(id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventNameString;
      TextView eventNameString = rootView.findViewById(id);
      if (eventNameString == null) {
        break missingId;
      }

      id = R.id.eventTimeString;
      TextView eventTimeString = rootView.findViewById(id);
      if (eventTimeString == null) {
        break missingId;
      }

      id = R.id.optionalEventHeaderText;
      TextView optionalEventHeaderText = rootView.findViewById(id);
      if (optionalEventHeaderText == null) {
        break missingId;
      }

      id = R.id.specialEventTextForUser;
      TextView specialEventTextForUser = rootView.findViewById(id);
      if (specialEventTextForUser == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new EventViewHolderBinding((LinearLayout) rootView, divider9, eventDescriptionString,
          eventImageView, eventNameString, eventTimeString, optionalEventHeaderText,
          specialEventTextForUser);
    }
    // For example, a layout lacking view_event_profileimage fails with "Missing required view with
    // ID: <package>:id/view_event_profileimage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
