/*
 * Binds the fragment_groups layout, whose ConstraintLayout root contains a RecyclerView with id
 * groups_recyclerview. inflate builds the tree from the resource and hands it to bind. bind
 * resolves the RecyclerView and returns the binding, or throws NullPointerException naming the id
 * when the view is absent.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class FragmentGroupsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView groupsRecyclerview;

    private FragmentGroupsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView groupsRecyclerview) {
        this.rootView = rootView;
        this.groupsRecyclerview = groupsRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Returns a root with no parent; the caller is responsible for placing getRoot() in a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_groups, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupsBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.groups_recyclerview;
            RecyclerView groupsRecyclerview = rootView.findViewById(id);
            if (groupsRecyclerview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new FragmentGroupsBinding((ConstraintLayout) rootView, groupsRecyclerview);
        }
        // Only reached through the break, so id is always R.id.groups_recyclerview and the message
        // ends in id/groups_recyclerview.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
