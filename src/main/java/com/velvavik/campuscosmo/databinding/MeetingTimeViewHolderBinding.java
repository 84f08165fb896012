/*
 * Binds the meeting_time_view_holder layout: a ConstraintLayout root with a divider View, a
 * LinearLayout and two TextViews. inflate creates the tree and defers to bind. bind resolves each
 * child by id in declaration order and constructs the binding only when every lookup succeeds; on
 * the first miss it throws NullPointerException naming that id's resource.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class MeetingTimeViewHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider5;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Declared as TextView, so whatever view carries this id in the layout must be a TextView or a
     * subclass.
     */
    @NonNull
    public final TextView meetingTimeEdit;

    @NonNull
    public final TextView meetingTimeText;

    private MeetingTimeViewHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider5, @NonNull LinearLayout linearLayout2,
            @NonNull TextView meetingTimeEdit, @NonNull TextView meetingTimeText) {
        this.rootView = rootView;
        this.divider5 = divider5;
        this.linearLayout2 = linearLayout2;
        this.meetingTimeEdit = meetingTimeEdit;
        this.meetingTimeText = meetingTimeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingTimeViewHolderBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching: the returned root stands alone until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingTimeViewHolderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is kept false so the value returned is the layout's root; attaching is
        // handled separately just below.
        final View root = inflater.inflate(R.layout.meeting_time_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingTimeViewHolderBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id assignment comes before its lookup, so a break leaves id pointing at the failed
        // child.
        missingId: {
            id = R.id.divider5;
            View divider5 = rootView.findViewById(id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = rootView.findViewById(id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // Example: if divider5 and linearLayout2 are present but meetingTimeEdit is not, the
            // error ends in id/meetingTimeEdit and meetingTimeText is never looked up.
            id = R.id.meetingTimeEdit;
            TextView meetingTimeEdit = rootView.findViewById(id);
            if (meetingTimeEdit == null) {
                break missingId;
            }

            id = R.id.meetingTimeText;
            TextView meetingTimeText = rootView.findViewById(id);
            if (meetingTimeText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new MeetingTimeViewHolderBinding((ConstraintLayout) rootView, divider5,
                linearLayout2, meetingTimeEdit, meetingTimeText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
