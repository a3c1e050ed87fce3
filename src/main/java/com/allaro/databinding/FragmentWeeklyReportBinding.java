/*
 * Binds the fragment_weekly_report layout: a RelativeLayout root with three Spinners, two
 * MaterialButtons, a LinearLayout and the included loading and mToolbar layouts. bind finds the
 * eight children in field order and turns the two included views into nested bindings. It throws
 * on the first id with no matching view, and only after all eight are found does the private
 * constructor run, so no partly filled instance is returned.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;

public final class FragmentWeeklyReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name kept exactly as the view id, including its leading capital.
   */
  @NonNull
  public final Spinner LpTahunAjaran;

  @NonNull
  public final MaterialButton btnCari;

  /**
   * Typed MaterialButton because bind looks the view under this id up as one.
   */
  @NonNull
  public final MaterialButton container1;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final Spinner semester;

  @NonNull
  public final Spinner week;

  private FragmentWeeklyReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner LpTahunAjaran, @NonNull MaterialButton btnCari,
      @NonNull MaterialButton container1, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull LinearLayout searchBox, @NonNull Spinner semester,
      @NonNull Spinner week) {
    this.rootView = rootView;
    this.LpTahunAjaran = LpTahunAjaran;
    this.btnCari = btnCari;
    this.container1 = container1;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.searchBox = searchBox;
    this.semester = semester;
    this.week = week;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_report, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in sequence, and each sets id first, so after a break id identifies the
    // view that was not found. Example: if LpTahunAjaran, btnCari, container1 and loading are
    // found but mToolbar is not, id is R.id.mToolbar, searchBox, semester and week are never
    // searched, and the exception names mToolbar.
    missingId: {
      id = R.id.LpTahunAjaran;
      Spinner LpTahunAjaran = ViewBindings.findChildViewById(rootView, id);
      if (LpTahunAjaran == null) {
        break missingId;
      }

      id = R.id.btnCari;
      MaterialButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.container1;
      MaterialButton container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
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

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.semester;
      Spinner semester = ViewBindings.findChildViewById(rootView, id);
      if (semester == null) {
        break missingId;
      }

      id = R.id.week;
      Spinner week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two bindings take the place of the
      // raw included views found above.
      return new FragmentWeeklyReportBinding((RelativeLayout) rootView, LpTahunAjaran, btnCari,
          container1, binding_loading, binding_mToolbar, searchBox, semester, week);
    }
    // Reached only through a break, never by falling through, because the block ends with a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
