/*
 * Binds the account sheet's add-account row and account list to typed fields, found once when the
 * sheet is bound. Both inflate overloads inflate R.layout.list_account_layout and pass the root to
 * bind. bind looks up addAccount, then rvAccount, and throws on the first one missing. A returned
 * binding therefore always holds both views with its LinearLayout root.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.list_account_layout: the account bottom sheet.
 */
public final class ListAccountLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout rather than a Button, so a view with this ID must be a LinearLayout
     * for the binding to hold.
     */
    @NonNull
    public final LinearLayout addAccount;

    @NonNull
    public final RecyclerView rvAccount;

    /**
     * Called only from bind, after both lookups have succeeded.
     */
    private ListAccountLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addAccount, @NonNull RecyclerView rvAccount) {
        this.rootView = rootView;
        this.addAccount = addAccount;
        this.rvAccount = rvAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params without attaching it; addView attaches it
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAccountLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so a break leaves it on the missing view. If addAccount is
        // absent, rvAccount is never searched.
        missingId: {
            id = R.id.addAccount;
            LinearLayout addAccount = ViewBindings.findChildViewById(rootView, id);
            if (addAccount == null) {
                break missingId;
            }

            id = R.id.rvAccount;
            RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
            if (rvAccount == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new ListAccountLayoutBinding((LinearLayout) rootView, addAccount, rvAccount);
        }
        // The missing ID is reported by its resource name inside a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
