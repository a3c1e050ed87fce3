/*
 * Binds the fragment_school_payment_detail layout: inflate creates the views, and bind finds the
 * six required children under the root in a fixed order. bind also wraps the toolbar include in a
 * ToolbarBinding, and the private constructor stores the results. A missing child aborts binding
 * with an exception naming its id, so a returned instance always has every field set.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentSchoolPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBayar;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Unlike the other fields, this is a nested binding, built in bind from the view with id
   * mToolbar.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final RecyclerView rvDetailBayar;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvTotal;

  /**
   * Reached only from bind, after each view has been found non-null.
   */
  private FragmentSchoolPaymentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBayar, @NonNull LinearLayout llBottom, @NonNull ToolbarBinding mToolbar,
      @NonNull RecyclerView rvDetailBayar, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBayar = btnBayar;
    this.llBottom = llBottom;
    this.mToolbar = mToolbar;
    this.rvDetailBayar = rvDetailBayar;
    this.swipe = swipe;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_school_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolPaymentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the listed order and stop at the first miss, with id then holding that view's
    // id. If swipe is missing, for example, btnBayar through rvDetailBayar have already been found
    // and tvTotal is never checked.
    missingId: {
      id = R.id.btnBayar;
      Button btnBayar = ViewBindings.findChildViewById(rootView, id);
      if (btnBayar == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rvDetailBayar;
      RecyclerView rvDetailBayar = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailBayar == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // follows even though all six views were found.
      return new FragmentSchoolPaymentDetailBinding((RelativeLayout) rootView, btnBayar, llBottom,
          binding_mToolbar, rvDetailBayar, swipe, tvTotal);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
