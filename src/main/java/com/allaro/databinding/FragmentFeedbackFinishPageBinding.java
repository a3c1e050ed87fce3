/*
 * Binds a layout whose root is a LinearLayout and whose only required child is btnBackToHome.
 * inflate builds the tree and calls bind, which returns the binding or, if that id is absent,
 * throws a NullPointerException naming it.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.fragment_feedback_finish_page.
 */
public final class FragmentFeedbackFinishPageBinding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike the RelativeLayout roots of the neighbouring bindings, because
     * bind casts the root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBackToHome;

    private FragmentFeedbackFinishPageBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnBackToHome) {
        this.rootView = rootView;
        this.btnBackToHome = btnBackToHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackFinishPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackFinishPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the explicit addView below requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback_finish_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackFinishPageBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labelled block exits only if btnBackToHome is missing, and id
        // then holds that value.
        missingId: {
            id = R.id.btnBackToHome;
            Button btnBackToHome = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToHome == null) {
                break missingId;
            }

            return new FragmentFeedbackFinishPageBinding((LinearLayout) rootView, btnBackToHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
