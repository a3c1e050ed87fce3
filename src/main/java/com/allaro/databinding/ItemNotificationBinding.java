/*
 * Binds one notification row's image, title and subtitle to typed fields so an adapter-style
 * caller can fill them directly. Either inflate overload inflates R.layout.item_notification and
 * passes the root to bind. bind searches for image, nSubtitle and nTitle in that order and throws
 * on the first one that is missing. The private constructor stores them alongside the LinearLayout
 * root that getRoot returns.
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
 * Binds R.layout.item_notification: one row of the notification list.
 */
public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nSubtitle;

    @NonNull
    public final TextView nTitle;

    /**
     * nSubtitle and nTitle are both TextViews, so the argument order in bind decides which field
     * gets which view; swapping them would still compile.
     */
    private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView nSubtitle, @NonNull TextView nTitle) {
        this.rootView = rootView;
        this.image = image;
        this.nSubtitle = nSubtitle;
        this.nTitle = nTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params.
        // addView then attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break leaves it on the view that was not found.
        // Views found earlier are discarded with the unfinished binding.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.nSubtitle;
            TextView nSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (nSubtitle == null) {
                break missingId;
            }

            id = R.id.nTitle;
            TextView nTitle = ViewBindings.findChildViewById(rootView, id);
            if (nTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new ItemNotificationBinding((LinearLayout) rootView, image, nSubtitle, nTitle);
        }
        // The ID is turned into its resource name for the message, and the failure is raised as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
