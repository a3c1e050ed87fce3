/*
 * Connects the address form layout to typed fields: a LinearLayout container, three EditTexts, two
 * Spinners, and the loading and toolbar includes. Both inflate overloads end in bind. bind
 * searches below the given root for every id in order and either constructs the binding or throws
 * on the first one absent. Spinner contents and text are left untouched; the class only holds
 * references.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.fragment_address: container, loading and toolbar includes, three EditTexts and the
 * province and city spinners. Construction fails unless all of them are present.
 */
public final class FragmentAddressBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, since bind casts the root it receives to that class and getRoot
     * returns it typed as such.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    /**
     * pAlamat, pKodePos and pNoTelpRumah are EditTexts, while pProvinsi and pKota are Spinners,
     * matching the types bind assigns from the lookups.
     */
    @NonNull
    public final EditText pAlamat;

    @NonNull
    public final EditText pKodePos;

    @NonNull
    public final Spinner pKota;

    @NonNull
    public final EditText pNoTelpRumah;

    @NonNull
    public final Spinner pProvinsi;

    private FragmentAddressBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull EditText pAlamat, @NonNull EditText pKodePos, @NonNull Spinner pKota,
            @NonNull EditText pNoTelpRumah, @NonNull Spinner pProvinsi) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.pAlamat = pAlamat;
        this.pKodePos = pKodePos;
        this.pKota = pKota;
        this.pNoTelpRumah = pNoTelpRumah;
        this.pProvinsi = pProvinsi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached variant: the same as the three-argument form with a null parent and no attach, so
     * the root gets no layout params from a parent.
     */
    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; because the attach is done with addView below, parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View rootView) {
        int id;
        // id records the view currently being searched for, and a break leaves it at the missing
        // one. The order is container, loading, mToolbar, pAlamat, pKodePos, pKota, pNoTelpRumah,
        // pProvinsi, so with pKota and pProvinsi both gone, the error names pKota.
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
            // The include's root view is handed to LayoutLoadingBinding.bind straight away; the
            // raw View is not kept.
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.pAlamat;
            EditText pAlamat = ViewBindings.findChildViewById(rootView, id);
            if (pAlamat == null) {
                break missingId;
            }

            id = R.id.pKodePos;
            EditText pKodePos = ViewBindings.findChildViewById(rootView, id);
            if (pKodePos == null) {
                break missingId;
            }

            id = R.id.pKota;
            Spinner pKota = ViewBindings.findChildViewById(rootView, id);
            if (pKota == null) {
                break missingId;
            }

            id = R.id.pNoTelpRumah;
            EditText pNoTelpRumah = ViewBindings.findChildViewById(rootView, id);
            if (pNoTelpRumah == null) {
                break missingId;
            }

            id = R.id.pProvinsi;
            Spinner pProvinsi = ViewBindings.findChildViewById(rootView, id);
            if (pProvinsi == null) {
                break missingId;
            }

            return new FragmentAddressBinding((RelativeLayout) rootView, container, binding_loading,
                    binding_mToolbar, pAlamat, pKodePos, pKota, pNoTelpRumah, pProvinsi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
