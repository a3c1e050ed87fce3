/*
 * Binds the fragment_notification layout: a RelativeLayout root holding an image, a RecyclerView
 * and a SwipeRefreshLayout, each found by id. Either inflate overload builds the tree from the
 * layout resource and passes it to bind. bind checks the three views in order and either returns a
 * binding with all of them set or throws, naming the first one that is absent.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyDataImg;

    @NonNull
    public final RecyclerView rvNotif;

    @NonNull
    public final SwipeRefreshLayout swipe;

    private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView emptyDataImg, @NonNull RecyclerView rvNotif,
            @NonNull SwipeRefreshLayout swipe) {
        this.rootView = rootView;
        this.emptyDataImg = emptyDataImg;
        this.rvNotif = rvNotif;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; adding the root to it happens
        // separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried in the order emptyDataImg, rvNotif, swipe; the labelled break skips
        // the constructor, and id keeps the value from the lookup that returned null.
        missingId: {
            id = R.id.emptyDataImg;
            ImageView emptyDataImg = ViewBindings.findChildViewById(rootView, id);
            if (emptyDataImg == null) {
                break missingId;
            }

            id = R.id.rvNotif;
            RecyclerView rvNotif = ViewBindings.findChildViewById(rootView, id);
            if (rvNotif == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout, which matches the type
            // getRoot returns.
            return new FragmentNotificationBinding((RelativeLayout) rootView, emptyDataImg, rvNotif,
                    swipe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
