/*
 * Wraps an inflated feedback-list screen so its views are reached through typed final fields
 * instead of repeated lookups. Both inflate overloads inflate R.layout.fragment_feedback_list and
 * pass the root to bind. bind finds six children by ID, wraps the two included layouts in their
 * own bindings, and hands everything to the private constructor. getRoot returns the root for the
 * caller to display. All lookups happen once in bind, and the final fields never change
 * afterwards.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.fragment_feedback_list.
 */
public final class FragmentFeedbackListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final LinearLayout emptyRv;

    /**
     * A nested binding rather than a view: the overlay itself is loading.getRoot(), which is a
     * FrameLayout.
     */
    @NonNull
    public final LayoutLoadingBinding loading;

    /**
     * A nested binding of the included toolbar; its children are reached through its own fields.
     */
    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final RecyclerView rvFeedback;

    @NonNull
    public final NestedScrollView scrollView;

    private FragmentFeedbackListBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnFeedback, @NonNull LinearLayout emptyRv,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull RecyclerView rvFeedback, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.emptyRv = emptyRv;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.rvFeedback = rvFeedback;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_* attributes have no parent to resolve against, and the
     * view is returned unattached.
     */
    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from its
        // XML without attaching it. The addView below does the attaching, so attachToParent true
        // needs a non-null parent or it throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out leaves id on the view that was not
        // found and skips every lookup after it.
        missingId: {
            id = R.id.btnFeedback;
            Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.emptyRv;
            LinearLayout emptyRv = ViewBindings.findChildViewById(rootView, id);
            if (emptyRv == null) {
                break missingId;
            }

            id = R.id.loading;
            // Included layouts are found as plain Views and then passed to their binding's bind.
            // For loading that bind casts the view to FrameLayout, so a failure there surfaces
            // before mToolbar is even searched.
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

            id = R.id.rvFeedback;
            RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rvFeedback == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new FragmentFeedbackListBinding((RelativeLayout) rootView, btnFeedback, emptyRv,
                    binding_loading, binding_mToolbar, rvFeedback, scrollView);
        }
        // getResourceName turns the int ID into its package-qualified resource name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
