/*
 * Holds typed references for the fragment_payment_report layout, whose root is a ConstraintLayout.
 * The inflate overloads produce the view tree and pass it to bind. bind looks up sixteen ids in
 * order, wraps the loading and toolbar includes in their binding classes, and passes everything to
 * the private constructor. If any lookup returns null, the remaining ones are skipped and a
 * NullPointerException names the missing id, so a returned instance always has every field set.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;
import com.allaro.utils.Theme8CircleImageView;

public final class FragmentPaymentReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name matches its id R.id.LpTahunAjaran exactly, including the leading capital.
     */
    @NonNull
    public final Spinner LpTahunAjaran;

    @NonNull
    public final MaterialButton btnCari;

    @NonNull
    public final ConstraintLayout container1;

    @NonNull
    public final ConstraintLayout container2;

    /**
     * Typed as Theme8CircleImageView; the view with id img1 must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Theme8CircleImageView img1;

    @NonNull
    public final Theme8CircleImageView img2;

    /**
     * The included loading layout, held as its binding rather than as a View.
     */
    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final LinearLayout searchBox;

    @NonNull
    public final ConstraintLayout searchResult;

    @NonNull
    public final TextView tvBulanan;

    @NonNull
    public final TextView tvLaporanBulananCount;

    @NonNull
    public final TextView tvLaporanNonBulananCount;

    @NonNull
    public final TextView tvNonBulanan;

    /**
     * view1 and view2 are plain View fields, so bind accepts any widget type under those ids.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private FragmentPaymentReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull Spinner LpTahunAjaran, @NonNull MaterialButton btnCari,
            @NonNull ConstraintLayout container1, @NonNull ConstraintLayout container2,
            @NonNull Theme8CircleImageView img1, @NonNull Theme8CircleImageView img2,
            @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
            @NonNull LinearLayout searchBox, @NonNull ConstraintLayout searchResult,
            @NonNull TextView tvBulanan, @NonNull TextView tvLaporanBulananCount,
            @NonNull TextView tvLaporanNonBulananCount, @NonNull TextView tvNonBulanan,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.LpTahunAjaran = LpTahunAjaran;
        this.btnCari = btnCari;
        this.container1 = container1;
        this.container2 = container2;
        this.img1 = img1;
        this.img2 = img2;
        this.loading = loading;
        this.mToolbar = mToolbar;
        this.searchBox = searchBox;
        this.searchResult = searchResult;
        this.tvBulanan = tvBulanan;
        this.tvLaporanBulananCount = tvLaporanBulananCount;
        this.tvLaporanNonBulananCount = tvLaporanNonBulananCount;
        this.tvNonBulanan = tvNonBulanan;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Returns the ConstraintLayout root, the only view here that is not found by an id lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added to parent
        // afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_payment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentReportBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field order, and id is set before each one, so a break leaves it at
        // the first missing view. For example, if searchResult is absent, the nine ids before it
        // resolve, both includes are wrapped, and the message names searchResult.
        missingId: {
            id = R.id.LpTahunAjaran;
            Spinner LpTahunAjaran = ViewBindings.findChildViewById(rootView, id);
            if (LpTahunAjaran == null) {
                break missingId;
            }

            id = R.id.btnCari;
            // Looked up as a MaterialButton, so a view of another class under btnCari fails the
            // assignment.
            MaterialButton btnCari = ViewBindings.findChildViewById(rootView, id);
            if (btnCari == null) {
                break missingId;
            }

            id = R.id.container1;
            ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.container2;
            ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.img1;
            Theme8CircleImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            Theme8CircleImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.loading;
            // Looked up as a View because only the wrapper type is kept; the wrap happens after
            // the null check, so a missing include is reported by its id.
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

            id = R.id.searchBox;
            LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.searchResult;
            ConstraintLayout searchResult = ViewBindings.findChildViewById(rootView, id);
            if (searchResult == null) {
                break missingId;
            }

            id = R.id.tvBulanan;
            TextView tvBulanan = ViewBindings.findChildViewById(rootView, id);
            if (tvBulanan == null) {
                break missingId;
            }

            id = R.id.tvLaporanBulananCount;
            TextView tvLaporanBulananCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLaporanBulananCount == null) {
                break missingId;
            }

            id = R.id.tvLaporanNonBulananCount;
            TextView tvLaporanNonBulananCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLaporanNonBulananCount == null) {
                break missingId;
            }

            id = R.id.tvNonBulanan;
            TextView tvNonBulanan = ViewBindings.findChildViewById(rootView, id);
            if (tvNonBulanan == null) {
                break missingId;
            }

            id = R.id.view1;
            // Any view type satisfies these two lookups; only their presence is checked.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The constructor takes seventeen arguments in declaration order, with the root cast
            // to ConstraintLayout; swapping two arguments of the same type, such as the four
            // TextViews or the three ConstraintLayouts, would still compile.
            return new FragmentPaymentReportBinding((ConstraintLayout) rootView, LpTahunAjaran,
                    btnCari, container1, container2, img1, img2, binding_loading, binding_mToolbar,
                    searchBox, searchResult, tvBulanan, tvLaporanBulananCount,
                    tvLaporanNonBulananCount, tvNonBulanan, view1, view2);
        }
        // Reachable only through a break; getResourceName yields the package:type/entry form of
        // the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
