/*
 * Binds the settings layout's root LinearLayout to six on/off switches and a toolbar. inflate
 * inflates the layout, optionally attaches it to a parent, and then calls bind. bind resolves each
 * view by id in field order and throws on the first missing one. When all are found, bind builds
 * the instance, whose public fields let callers read or set the switches and configure the
 * toolbar.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

/** A {@link ViewBinding} implementation for layout/activity_settings.xml. */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The platform android.widget.Switch is used, so the layout must declare that class, or a
   * subclass, under each of these ids.
   */
  @NonNull
  public final Switch chatNotifs;

  @NonNull
  public final Switch classNotifs;

  @NonNull
  public final Switch eventsNotifs;

  @NonNull
  public final Switch groupNotifs;

  @NonNull
  public final Switch letChat;

  @NonNull
  public final Switch publicInfo;

  /**
   * The AndroidX Toolbar, not android.widget.Toolbar; a platform Toolbar under this id would not
   * match the declared type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only called from bind once all seven views are known to be non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Switch chatNotifs,
      @NonNull Switch classNotifs, @NonNull Switch eventsNotifs, @NonNull Switch groupNotifs,
      @NonNull Switch letChat, @NonNull Switch publicInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatNotifs = chatNotifs;
    this.classNotifs = classNotifs;
    this.eventsNotifs = eventsNotifs;
    this.groupNotifs = groupNotifs;
    this.letChat = letChat;
    this.publicInfo = publicInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws when addView is called below.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the settings root itself, which bind casts and
    // searches; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id kept in "id".
    int id;
    // Checks run from chatNotifs to toolbar, so a missing toolbar is reported only if all six
    // switches were found.
    missingId: {
      id = R.id.chatNotifs;
      Switch chatNotifs = rootView.findViewById(id);
      if (chatNotifs == null) {
        break missingId;
      }

      id = R.id.classNotifs;
      Switch classNotifs = rootView.findViewById(id);
      if (classNotifs == null) {
        break missingId;
      }

      id = R.id.eventsNotifs;
      Switch eventsNotifs = rootView.findViewById(id);
      if (eventsNotifs == null) {
        break missingId;
      }

      id = R.id.groupNotifs;
      Switch groupNotifs = rootView.findViewById(id);
      if (groupNotifs == null) {
        break missingId;
      }

      id = R.id.letChat;
      Switch letChat = rootView.findViewById(id);
      if (letChat == null) {
        break missingId;
      }

      id = R.id.publicInfo;
      Switch publicInfo = rootView.findViewById(id);
      if (publicInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type fails with
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, chatNotifs, classNotifs,
          eventsNotifs, groupNotifs, letChat, publicInfo, toolbar);
    }
    // Converts the failing id into its resource name, e.g. com.velvavik.campuscosmo:id/letChat,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
