/*
 * Binds the layout for a single chat row: avatar image, name, last message, date, time, a divider
 * and a notification indicator. inflate builds the row and hands its root to bind, which finds
 * each child once in the order below. It returns a binding whose fields are all non-null, or it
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

import com.google.android.material.imageview.ShapeableImageView;
import com.velvavik.campuscosmo.R;

public final class ChatListViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDateString;

  @NonNull
  public final ShapeableImageView chatImageView;

  @NonNull
  public final TextView chatLastMessageString;

  @NonNull
  public final TextView chatNameString;

  @NonNull
  public final TextView chatTimeString;

  /**
   * Plain View type, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider9;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView notificationCircle;

  private ChatListViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatDateString, @NonNull ShapeableImageView chatImageView,
      @NonNull TextView chatLastMessageString, @NonNull TextView chatNameString,
      @NonNull TextView chatTimeString, @NonNull View divider9,
      @NonNull ImageView notificationCircle) {
    this.rootView = rootView;
    this.chatDateString = chatDateString;
    this.chatImageView = chatImageView;
    this.chatLastMessageString = chatLastMessageString;
    this.chatNameString = chatNameString;
    this.chatTimeString = chatTimeString;
    this.divider9 = divider9;
    this.notificationCircle = notificationCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller decides where
    // the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned root is the row itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.chat_list_view_holder, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListViewHolderBinding bind(@NonNull View rootView) {
    // Updated before each findViewById call so that the error path can report exactly which id was
    // absent.
    int id;
    // Breaking out of this block skips the constructor call; only a complete set of seven children
    // reaches the return.
    missingId: {
      id = R.id.chatDateString;
      TextView chatDateString = rootView.findViewById(id);
      if (chatDateString == null) {
        break missingId;
      }

      id = R.id.chatImageView;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      ShapeableImageView chatImageView = rootView.findViewById(id);
      if (chatImageView == null) {
        break missingId;
      }

      id = R.id.chatLastMessageString;
      TextView chatLastMessageString = rootView.findViewById(id);
      if (chatLastMessageString == null) {
        break missingId;
      }

      id = R.id.chatNameString;
      TextView chatNameString = rootView.findViewById(id);
      if (chatNameString == null) {
        break missingId;
      }

      id = R.id.chatTimeString;
      TextView chatTimeString = rootView.findViewById(id);
      if (chatTimeString == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.notificationCircle;
      ImageView notificationCircle = rootView.findViewById(id);
      if (notificationCircle == null) {
        break missingId;
      }

      return new ChatListViewHolderBinding((LinearLayout) rootView, chatDateString, chatImageView,
          chatLastMessageString, chatNameString, chatTimeString, divider9, notificationCircle);
    }
    // For example, without notificationCircle the message reads "Missing required view with ID:
    // <package>:id/notificationCircle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
