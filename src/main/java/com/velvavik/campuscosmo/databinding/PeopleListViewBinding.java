/*
 * Binds the people_list_view layout: a ConstraintLayout root with a RecyclerView of id
 * people_recyclerview, the same id FragmentPeopleBinding resolves but in a different layout
 * resource. inflate builds the tree and calls bind, which finds the RecyclerView and throws a
 * NullPointerException naming the id if it is absent.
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

public final class PeopleListViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView peopleRecyclerview;

    private PeopleListViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView peopleRecyclerview) {
        this.rootView = rootView;
        this.peopleRecyclerview = peopleRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeopleListViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeopleListViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false; when requested, attaching is the separate addView below, which
        // needs parent to be non-null.
        final View root = inflater.inflate(R.layout.people_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeopleListViewBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.people_recyclerview;
            RecyclerView peopleRecyclerview = rootView.findViewById(id);
            if (peopleRecyclerview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new PeopleListViewBinding((ConstraintLayout) rootView, peopleRecyclerview);
        }
        // id can only be R.id.people_recyclerview here, so the message ends in
        // id/people_recyclerview.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
