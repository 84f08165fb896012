/*
 * Binds the fragment_classes layout: its ConstraintLayout root plus the RecyclerView with id
 * classes_recyclerview. Both inflate overloads end in bind, the only place where the child is
 * looked up and checked, so a layout lacking the RecyclerView fails the same way whether it was
 * freshly inflated or passed in.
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

public final class FragmentClassesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView classesRecyclerview;

    private FragmentClassesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView classesRecyclerview) {
        this.rootView = rootView;
        this.classesRecyclerview = classesRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassesBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached form: there is no parent, so nothing is attached and the caller must add
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attaching is always done by hand below, so the parent only supplies layout params here
        // and the inflater returns the layout's own root.
        final View root = inflater.inflate(R.layout.fragment_classes, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassesBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.classes_recyclerview;
            RecyclerView classesRecyclerview = rootView.findViewById(id);
            if (classesRecyclerview == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentClassesBinding((ConstraintLayout) rootView, classesRecyclerview);
        }
        // getResourceName gives "package:type/entry", so the message reads "Missing required view
        // with ID: com.velvavik.campuscosmo:id/classes_recyclerview".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
