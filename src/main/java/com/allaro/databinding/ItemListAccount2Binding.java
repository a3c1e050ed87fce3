/*
 * Keeps typed references to the marker, image and name of one account row so they can be updated
 * without searching the tree. inflate turns R.layout.item_list_account2 into views and hands the
 * root to bind. bind looks up active, image and name in that order and throws on the first one it
 * cannot find. The bound object then exposes the three children as final fields and the
 * LinearLayout root through getRoot.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.item_list_account2: one account in the account sheet, with the active marker.
 */
public final class ItemListAccount2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget with this ID binds here; without a cast only View methods
     * such as setVisibility are available.
     */
    @NonNull
    public final View active;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private ItemListAccount2Binding(@NonNull LinearLayout rootView, @NonNull View active,
            @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.active = active;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListAccount2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListAccount2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; addView attaches it, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_account2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListAccount2Binding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a break leaves it on the missing view. For
        // example, if image is absent, name is never searched and the message names image.
        missingId: {
            id = R.id.active;
            View active = ViewBindings.findChildViewById(rootView, id);
            if (active == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws ClassCastException.
            return new ItemListAccount2Binding((LinearLayout) rootView, active, image, name);
        }
        // The missing view is reported as a NullPointerException whose message holds the ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
