/*
 * Binds the feedback form layout: two LinearLayout containers, an EditText, a send Button, and the
 * loading and toolbar includes. inflate produces the tree and passes it to bind. bind finds each
 * id below the root in a set order, wraps the includes in their own bindings and builds the
 * instance; any absent id stops the process with a NullPointerException naming it.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.fragment_feedback_form.
 */
public final class FragmentFeedbackFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * container1 and container2 have distinct ids and both are required; neither is found through
     * the other.
     */
    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    /**
     * This class never reads the text in pFeedBack; it only holds the reference.
     */
    @NonNull
    public final EditText pFeedBack;

    @NonNull
    public final Button sendBtn;

    private FragmentFeedbackFormBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container1, @NonNull LinearLayout container2,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull EditText pFeedBack, @NonNull Button sendBtn) {
        this.rootView = rootView;
        this.container1 = container1;
        this.container2 = container2;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.pFeedBack = pFeedBack;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached variant; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent reaches the inflater only for layout params; attaching is left to addView, which
        // fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackFormBinding bind(@NonNull View rootView) {
        int id;
        // Checks container1, container2, loading, mToolbar, pFeedBack and sendBtn in that order; a
        // layout missing container2 and sendBtn fails naming container2.
        missingId: {
            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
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

            id = R.id.pFeedBack;
            EditText pFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (pFeedBack == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            Button sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout; any other root class throws
            // ClassCastException at this point.
            return new FragmentFeedbackFormBinding((RelativeLayout) rootView, container1,
                    container2, binding_loading, binding_mToolbar, pFeedBack, sendBtn);
        }
        // id still holds the value set just before the break, so the message names the view that
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
