/*
 * Binds the fragment_laundry layout, exposing a ConstraintLayout root, a TextView and a WebView.
 * Both inflate overloads finish in bind, which checks laundryTextView and then laundryWebview. It
 * builds the binding only once both are found, so the public fields are never null on a returned
 * instance.
 */
package com.velvavik.campuscosmo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.campuscosmo.R;

public final class FragmentLaundryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView laundryTextView;

    @NonNull
    public final WebView laundryWebview;

    private FragmentLaundryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView laundryTextView, @NonNull WebView laundryWebview) {
        this.rootView = rootView;
        this.laundryTextView = laundryTextView;
        this.laundryWebview = laundryWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLaundryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLaundryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for; the addView below does it
        // instead, so bind always receives the layout's own root.
        final View root = inflater.inflate(R.layout.fragment_laundry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLaundryBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss, leaving id on that child.
            id = R.id.laundryTextView;
            TextView laundryTextView = rootView.findViewById(id);
            if (laundryTextView == null) {
                break missingId;
            }

            id = R.id.laundryWebview;
            WebView laundryWebview = rootView.findViewById(id);
            if (laundryWebview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentLaundryBinding((ConstraintLayout) rootView, laundryTextView,
                laundryWebview);
        }
        // For example, a layout lacking only the WebView gives a message ending in
        // id/laundryWebview.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
