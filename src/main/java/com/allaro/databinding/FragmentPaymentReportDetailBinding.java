/*
 * Ties the views of R.layout.fragment_payment_report_detail to typed fields. Both inflate
 * overloads build the tree and pass its root to bind, which looks up the toolbar include, the
 * RecyclerView and the SwipeRefreshLayout by ID and stores them, with the RelativeLayout root, in
 * a new instance. bind can also be called alone on an already inflated tree, and the fields never
 * change after construction.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentPaymentReportDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ToolbarBinding built from the view under R.id.mToolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final RecyclerView rvDetailLaporan;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentPaymentReportDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding mToolbar, @NonNull RecyclerView rvDetailLaporan,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.rvDetailLaporan = rvDetailLaporan;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root instead of parent, while parent, if
    // given, still shapes its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_payment_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentReportDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id lives outside the labelled block so that after a break it still holds the ID whose lookup
    // failed; e.g. with no rvDetailLaporan, the toolbar is already bound, id is
    // R.id.rvDetailLaporan, and control jumps past the return.
    missingId: {
      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rvDetailLaporan;
      RecyclerView rvDetailLaporan = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailLaporan == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentPaymentReportDetailBinding((RelativeLayout) rootView, binding_mToolbar,
          rvDetailLaporan, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
