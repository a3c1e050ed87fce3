/*
 * Gives typed access to the three views of one feedback card: its container, the date text and the
 * feedback text. inflate builds the card from R.layout.item_feedback_card_list and delegates to
 * bind. bind finds each child by ID in a fixed order and stops at the first one missing. The
 * result holds direct references, so callers can set the texts without searching the view tree
 * again.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.item_feedback_card_list: one feedback card.
 */
public final class ItemFeedbackCardListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFeedback;

    private ItemFeedbackCardListBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container1, @NonNull TextView tvDate,
            @NonNull TextView tvFeedback) {
        this.rootView = rootView;
        this.container1 = container1;
        this.tvDate = tvDate;
        this.tvFeedback = tvFeedback;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout params and the card is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be built; attaching is left to addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedback_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackCardListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search so that after a break it names the missing view.
        // Lookups run container1, tvDate, tvFeedback, so if tvDate and tvFeedback were both absent
        // only tvDate is reported.
        missingId: {
            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; another type throws ClassCastException.
            return new ItemFeedbackCardListBinding((FrameLayout) rootView, container1, tvDate,
                    tvFeedback);
        }
        // The missing ID is reported by resource name and thrown as a NullPointerException, not
        // returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
