/*
 * Gives typed access to the fragment_parents layout: a RelativeLayout root containing a
 * LinearLayout container, loading and toolbar includes wrapped in their binding classes, and four
 * EditText fields. Both inflate overloads end in bind, which searches the root's children for
 * seven ids in order. It returns a fully populated binding or throws at the first absent view. The
 * private constructor only stores references, so no instance with missing views can be built from
 * outside bind.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentParentsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final EditText pNamaAyah;

    @NonNull
    public final EditText pNamaIbu;

    @NonNull
    public final EditText pNoAyah;

    @NonNull
    public final EditText pNoIbu;

    private FragmentParentsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull EditText pNamaAyah, @NonNull EditText pNamaIbu, @NonNull EditText pNoAyah,
            @NonNull EditText pNoIbu) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.pNamaAyah = pNamaAyah;
        this.pNamaIbu = pNamaIbu;
        this.pNoAyah = pNoAyah;
        this.pNoIbu = pNoIbu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_parents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParentsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup; after a break it still holds the id that failed,
        // so the error below names exactly that view.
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
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            // The four EditText lookups run only after both includes have been found and wrapped;
            // if pNoIbu, the last one, is missing, every earlier view resolves before the throw.
            id = R.id.pNamaAyah;
            EditText pNamaAyah = ViewBindings.findChildViewById(rootView, id);
            if (pNamaAyah == null) {
                break missingId;
            }

            id = R.id.pNamaIbu;
            EditText pNamaIbu = ViewBindings.findChildViewById(rootView, id);
            if (pNamaIbu == null) {
                break missingId;
            }

            id = R.id.pNoAyah;
            EditText pNoAyah = ViewBindings.findChildViewById(rootView, id);
            if (pNoAyah == null) {
                break missingId;
            }

            id = R.id.pNoIbu;
            EditText pNoIbu = ViewBindings.findChildViewById(rootView, id);
            if (pNoIbu == null) {
                break missingId;
            }

            // The argument order must match the constructor: root, container, loading, toolbar,
            // then pNamaAyah, pNamaIbu, pNoAyah, pNoIbu.
            return new FragmentParentsBinding((RelativeLayout) rootView, container, binding_loading,
                    binding_mToolbar, pNamaAyah, pNamaIbu, pNoAyah, pNoIbu);
        }
        // Resolves the id to a readable resource name, such as <package>:id/pNoIbu, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
