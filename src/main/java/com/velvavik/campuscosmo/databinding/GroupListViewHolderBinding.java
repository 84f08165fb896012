/*
 * Binds the group_list_view_holder layout: a LinearLayout root holding a divider view, two
 * TextViews and a ShapeableImageView. inflate builds the tree and passes it to bind. bind looks up
 * the four children in a fixed order and throws on the first missing one, so a returned binding
 * always has every field set.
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

public final class GroupListViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider9;

    @NonNull
    public final TextView groupBriefString;

    @NonNull
    public final ShapeableImageView groupImageView;

    @NonNull
    public final TextView groupNameString;

    private GroupListViewHolderBinding(@NonNull LinearLayout rootView, @NonNull View divider9,
            @NonNull TextView groupBriefString, @NonNull ShapeableImageView groupImageView,
            @NonNull TextView groupNameString) {
        this.rootView = rootView;
        this.divider9 = divider9;
        this.groupBriefString = groupBriefString;
        this.groupImageView = groupImageView;
        this.groupNameString = groupNameString;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupListViewHolderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupListViewHolderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while
        // attachToRoot stays false.
        final View root = inflater.inflate(R.layout.group_list_view_holder, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupListViewHolderBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The checks run in this order: divider9, groupBriefString, groupImageView,
        // groupNameString. id is set just before each one, so after a break it names the first
        // child not found.
        missingId: {
            id = R.id.divider9;
            View divider9 = rootView.findViewById(id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.groupBriefString;
            TextView groupBriefString = rootView.findViewById(id);
            if (groupBriefString == null) {
                break missingId;
            }

            id = R.id.groupImageView;
            // findViewById is generic, so a view with this id that is not a ShapeableImageView
            // fails with ClassCastException at this assignment rather than with the missing-id
            // error.
            ShapeableImageView groupImageView = rootView.findViewById(id);
            if (groupImageView == null) {
                break missingId;
            }

            id = R.id.groupNameString;
            TextView groupNameString = rootView.findViewById(id);
            if (groupNameString == null) {
                break missingId;
            }

            return new GroupListViewHolderBinding((LinearLayout) rootView, divider9,
                groupBriefString, groupImageView, groupNameString);
        }
        // With all four children missing, the message names divider9, the first id checked.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
