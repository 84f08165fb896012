/*
 * Wraps the fragment_events layout, whose root is a FrameLayout with no child views referenced
 * here. inflate builds the tree and passes it to bind, which only checks and casts the root, so
 * the binding holds nothing but getRoot().
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class FragmentEventsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentEventsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsBinding bind(@NonNull final View rootView) {
        // Without this check a null root would pass the cast below and be stored, since casting
        // null does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a FrameLayout.
        return new FragmentEventsBinding((FrameLayout) rootView);
    }
}
