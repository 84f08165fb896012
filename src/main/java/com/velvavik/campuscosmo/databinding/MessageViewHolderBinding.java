/*
 * Binds the message_view_holder layout: a LinearLayout root with two nested LinearLayouts, four
 * TextViews and a ShapeableImageView. inflate builds the tree from the resource and passes it to
 * bind. bind resolves all seven children by id in a fixed order and returns a binding with every
 * field set, or throws NullPointerException naming the first id it could not find. The binding
 * only holds references; it sets no text, images or visibility on any view.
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

public final class MessageViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept apart from messageTimeDateString; bind requires the layout to contain both, whichever
     * one the caller fills in.
     */
    @NonNull
    public final TextView currentUserMessageTimeDateString;

    @NonNull
    public final ShapeableImageView messageImageView;

    @NonNull
    public final TextView messageNameString;

    @NonNull
    public final TextView messageTextView;

    /**
     * Typed LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout messageTextViewHolder;

    @NonNull
    public final TextView messageTimeDateString;

    @NonNull
    public final LinearLayout messageViewVerticalAlignment;

    private MessageViewHolderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView currentUserMessageTimeDateString,
            @NonNull ShapeableImageView messageImageView, @NonNull TextView messageNameString,
            @NonNull TextView messageTextView, @NonNull LinearLayout messageTextViewHolder,
            @NonNull TextView messageTimeDateString,
            @NonNull LinearLayout messageViewVerticalAlignment) {
        this.rootView = rootView;
        this.currentUserMessageTimeDateString = currentUserMessageTimeDateString;
        this.messageImageView = messageImageView;
        this.messageNameString = messageNameString;
        this.messageTextView = messageTextView;
        this.messageTextViewHolder = messageTextViewHolder;
        this.messageTimeDateString = messageTimeDateString;
        this.messageViewVerticalAlignment = messageViewVerticalAlignment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageViewHolderBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflation: parent is null and nothing is attached, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageViewHolderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent, while placement is left to the caller or the addView below.
        final View root = inflater.inflate(R.layout.message_view_holder, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageViewHolderBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Seven lookups run in field order. The block is left either by a return with all seven
        // found or by a break after the first null.
        missingId: {
            id = R.id.currentUserMessageTimeDateString;
            TextView currentUserMessageTimeDateString = rootView.findViewById(id);
            if (currentUserMessageTimeDateString == null) {
                break missingId;
            }

            id = R.id.messageImageView;
            // A view with this id that is not a ShapeableImageView throws ClassCastException here
            // rather than reaching the missing-id path.
            ShapeableImageView messageImageView = rootView.findViewById(id);
            if (messageImageView == null) {
                break missingId;
            }

            id = R.id.messageNameString;
            TextView messageNameString = rootView.findViewById(id);
            if (messageNameString == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            TextView messageTextView = rootView.findViewById(id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.messageTextViewHolder;
            LinearLayout messageTextViewHolder = rootView.findViewById(id);
            if (messageTextViewHolder == null) {
                break missingId;
            }

            id = R.id.messageTimeDateString;
            TextView messageTimeDateString = rootView.findViewById(id);
            if (messageTimeDateString == null) {
                break missingId;
            }

            // This is the last check, so reaching the return means all six earlier children were
            // found as well.
            id = R.id.messageViewVerticalAlignment;
            LinearLayout messageViewVerticalAlignment = rootView.findViewById(id);
            if (messageViewVerticalAlignment == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new MessageViewHolderBinding((LinearLayout) rootView,
                currentUserMessageTimeDateString, messageImageView, messageNameString, messageTextView,
                messageTextViewHolder, messageTimeDateString, messageViewVerticalAlignment);
        }
        // id holds the first lookup that returned null, giving a message like "Missing required
        // view with ID: com.velvavik.campuscosmo:id/messageTextView".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
