/*
 * Holds the views of the fragment_others layout: a RelativeLayout root, a LinearLayout container,
 * two included layouts (loading and toolbar) held as their binding types, and three Spinners.
 * inflate builds the tree and calls bind, which resolves the six ids in declaration order and
 * wraps both includes after their null checks. It constructs the binding only when every lookup
 * succeeds; otherwise it throws with the missing view's resource name.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentOthersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Binding for the included loading layout; it exists only if a view with id loading was found
     * under the root.
     */
    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final Spinner pAgama;

    @NonNull
    public final Spinner pGolonganDarah;

    @NonNull
    public final Spinner pKewarganegaraan;

    private FragmentOthersBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull Spinner pAgama, @NonNull Spinner pGolonganDarah,
            @NonNull Spinner pKewarganegaraan) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.pAgama = pAgama;
        this.pGolonganDarah = pGolonganDarah;
        this.pKewarganegaraan = pKewarganegaraan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; if attachToParent is set, the root is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_others, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOthersBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order container, loading, mToolbar, pAgama, pGolonganDarah,
        // pKewarganegaraan; a break at any step skips every later lookup.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Wrapped right after its own check, so if mToolbar is missing, the loading binding is
            // already built but is dropped when the exception is thrown.
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.pAgama;
            Spinner pAgama = ViewBindings.findChildViewById(rootView, id);
            if (pAgama == null) {
                break missingId;
            }

            id = R.id.pGolonganDarah;
            Spinner pGolonganDarah = ViewBindings.findChildViewById(rootView, id);
            if (pGolonganDarah == null) {
                break missingId;
            }

            id = R.id.pKewarganegaraan;
            Spinner pKewarganegaraan = ViewBindings.findChildViewById(rootView, id);
            if (pKewarganegaraan == null) {
                break missingId;
            }

            // The root cast assumes a RelativeLayout root, consistent with getRoot's return type.
            return new FragmentOthersBinding((RelativeLayout) rootView, container,
                    binding_loading, binding_mToolbar, pAgama, pGolonganDarah,
                    pKewarganegaraan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so callers catching by type must use that
        // class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
