/*
 * Binds the absent-data fragment layout: two Spinners, a MaterialButton, a RecyclerView, a
 * SwipeRefreshLayout, and the loading and toolbar includes. inflate produces a detached tree and
 * calls bind. bind resolves each id below the root, wraps the included layouts, and builds the
 * instance only if nothing was missing; otherwise it throws a NullPointerException naming the
 * first absent id. Each field is final, so the references stay fixed to this one tree.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;

/**
 * Holds the views of R.layout.fragment_absent_data: the month and year filters, the search
 * button and the attendance list.
 */
public final class FragmentAbsentDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * DaBulan and DaTahun are looked up first, so a layout missing either of them fails before any
   * other view is checked.
   */
  @NonNull
  public final Spinner DaBulan;

  @NonNull
  public final Spinner DaTahun;

  @NonNull
  public final MaterialButton btnCari;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  /**
   * The list view is exposed as is; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDataAbsensi;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentAbsentDataBinding(@NonNull RelativeLayout rootView, @NonNull Spinner DaBulan,
      @NonNull Spinner DaTahun, @NonNull MaterialButton btnCari,
      @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
      @NonNull RecyclerView rvDataAbsensi, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.DaBulan = DaBulan;
    this.DaTahun = DaTahun;
    this.btnCari = btnCari;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.rvDataAbsensi = rvDataAbsensi;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and parent only supplies layout params.
    // Attaching is redone by addView when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_absent_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsentDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // id names the view being searched for, so a break reports the first one missing.
    int id;
    // Seven lookups in this order: DaBulan, DaTahun, btnCari, loading, mToolbar, rvDataAbsensi,
    // swipe. With btnCari and swipe both missing, the message names btnCari.
    missingId: {
      id = R.id.DaBulan;
      Spinner DaBulan = ViewBindings.findChildViewById(rootView, id);
      if (DaBulan == null) {
        break missingId;
      }

      id = R.id.DaTahun;
      Spinner DaTahun = ViewBindings.findChildViewById(rootView, id);
      if (DaTahun == null) {
        break missingId;
      }

      id = R.id.btnCari;
      MaterialButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading view is found as a plain View and then passed to LayoutLoadingBinding.bind;
      // the outer binding keeps only the nested binding.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rvDataAbsensi;
      RecyclerView rvDataAbsensi = ViewBindings.findChildViewById(rootView, id);
      if (rvDataAbsensi == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new FragmentAbsentDataBinding((RelativeLayout) rootView, DaBulan, DaTahun, btnCari,
          binding_loading, binding_mToolbar, rvDataAbsensi, swipe);
    }
    // Reached only through a break; getResourceName resolves the id through the root's Resources,
    // so the message shows a readable name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
