/*
 * Gives typed access to the change-password layout: three TextInputEditTexts, one TextInputLayout,
 * a Button, a LinearLayout container, and the loading and toolbar includes. inflate creates the
 * tree without letting the inflater attach it and delegates to bind. bind checks each id below the
 * root in a fixed order, wraps the two includes, and constructs the instance only when all eight
 * views were found, throwing otherwise. Fields are final and non-null once the instance is built.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.allaro.R;

/**
 * Binds R.layout.fragment_change_password.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * confPass, newPass and oldPass are Material text-input edit fields; tilConfPass is a
     * TextInputLayout, a separate view with its own id.
     */
    @NonNull
    public final TextInputEditText confPass;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final TextInputEditText newPass;

    @NonNull
    public final TextInputEditText oldPass;

    @NonNull
    public final TextInputLayout tilConfPass;

    /**
     * The button is the last id checked, so it is reported missing only when every other view
     * exists.
     */
    @NonNull
    public final Button ubahPassword;

    private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText confPass, @NonNull LinearLayout container,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull TextInputEditText newPass, @NonNull TextInputEditText oldPass,
            @NonNull TextInputLayout tilConfPass, @NonNull Button ubahPassword) {
        this.rootView = rootView;
        this.confPass = confPass;
        this.container = container;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.newPass = newPass;
        this.oldPass = oldPass;
        this.tilConfPass = tilConfPass;
        this.ubahPassword = ubahPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with a null parent and false, leaving the inflated root
     * unattached and without layout params from any container.
     */
    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the addView call below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run confPass, container, loading, mToolbar, newPass, oldPass, tilConfPass,
        // ubahPassword; for a layout missing oldPass and tilConfPass, the thrown message names
        // oldPass.
        missingId: {
            id = R.id.confPass;
            TextInputEditText confPass = ViewBindings.findChildViewById(rootView, id);
            if (confPass == null) {
                break missingId;
            }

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
            // Nested bindings are created as soon as each include is found, before the later ids
            // are checked.
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.newPass;
            TextInputEditText newPass = ViewBindings.findChildViewById(rootView, id);
            if (newPass == null) {
                break missingId;
            }

            id = R.id.oldPass;
            TextInputEditText oldPass = ViewBindings.findChildViewById(rootView, id);
            if (oldPass == null) {
                break missingId;
            }

            id = R.id.tilConfPass;
            TextInputLayout tilConfPass = ViewBindings.findChildViewById(rootView, id);
            if (tilConfPass == null) {
                break missingId;
            }

            id = R.id.ubahPassword;
            Button ubahPassword = ViewBindings.findChildViewById(rootView, id);
            if (ubahPassword == null) {
                break missingId;
            }

            return new FragmentChangePasswordBinding((RelativeLayout) rootView, confPass, container,
                    binding_loading, binding_mToolbar, newPass, oldPass, tilConfPass, ubahPassword);
        }
        // id holds the id that failed, and getResourceName turns it into the resource's full name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
