/*
 * Wraps the fragment_notification_detail layout, a RelativeLayout root with two LinearLayouts, an
 * included toolbar and three TextViews. The inflate methods create the tree and delegate to bind.
 * bind resolves six ids in order and turns the toolbar view into a ToolbarBinding. Only then does
 * it call the private constructor, so callers never receive a partly filled instance.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentNotificationDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout lContent;

    /**
     * Typed as the include's binding class rather than as a View.
     */
    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    private FragmentNotificationDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container, @NonNull LinearLayout lContent,
            @NonNull ToolbarBinding mToolbar, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.lContent = lContent;
        this.mToolbar = mToolbar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.lContent;
            LinearLayout lContent = ViewBindings.findChildViewById(rootView, id);
            if (lContent == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            // Found as a plain View and wrapped only after the null check, so a missing include is
            // reported by its own id through the same break path as the other views.
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            // The lookups after the toolbar run only if it was found; if, say, tvDate is missing,
            // container, lContent, mToolbar and tvContent succeed and the message names tvDate.
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentNotificationDetailBinding((RelativeLayout) rootView, container,
                    lContent, binding_mToolbar, tvContent, tvDate, tvTitle);
        }
        // Reached only through a break, so id always holds the lookup that failed; the
        // NullPointerException carries its resource name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
