/*
 * Binds the fragment_dining layout, exposing its ConstraintLayout root, a TextView and a WebView.
 * Either inflate overload builds the tree and passes it to bind. bind looks both children up by id
 * in a fixed order and builds the binding only if both are found; otherwise it throws, naming the
 * first id that was missing.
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

public final class FragmentDiningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView diningTextView;

    @NonNull
    public final WebView diningWebview;

    private FragmentDiningBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView diningTextView, @NonNull WebView diningWebview) {
        this.rootView = rootView;
        this.diningTextView = diningTextView;
        this.diningWebview = diningWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiningBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiningBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is passed only so its layout params apply to the new root; attachToRoot stays
        // false because attaching happens in the next step.
        final View root = inflater.inflate(R.layout.fragment_dining, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiningBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so when a lookup breaks out of the block it still
        // names the child that failed.
        missingId: {
            id = R.id.diningTextView;
            TextView diningTextView = rootView.findViewById(id);
            if (diningTextView == null) {
                break missingId;
            }

            // Reached only when diningTextView was found; if both children are absent, the error
            // names diningTextView, not diningWebview.
            id = R.id.diningWebview;
            WebView diningWebview = rootView.findViewById(id);
            if (diningWebview == null) {
                break missingId;
            }

            return new FragmentDiningBinding((ConstraintLayout) rootView, diningTextView,
                diningWebview);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
