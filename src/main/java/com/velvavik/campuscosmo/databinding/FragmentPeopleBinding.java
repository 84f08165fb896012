/*
 * Binds the fragment_people layout: a ConstraintLayout root and the RecyclerView with id
 * people_recyclerview. Callers reach bind either directly with an existing tree or through
 * inflate, and bind is where the RecyclerView is located and its presence enforced.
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

public final class FragmentPeopleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView peopleRecyclerview;

    private FragmentPeopleBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentPeopleBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPeopleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated against parent without attaching, so parent may be null here as long as
        // attachToParent is false.
        final View root = inflater.inflate(R.layout.fragment_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPeopleBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants, so the RecyclerView may be
            // nested anywhere below the root.
            id = R.id.people_recyclerview;
            RecyclerView peopleRecyclerview = rootView.findViewById(id);
            if (peopleRecyclerview == null) {
                break missingId;
            }

            return new FragmentPeopleBinding((ConstraintLayout) rootView, peopleRecyclerview);
        }
        // Here id is R.id.people_recyclerview, the single lookup that can fail, and the message
        // ends in id/people_recyclerview.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
