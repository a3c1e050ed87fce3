/*
 * Gives typed access to the views of the fragment_insertion_report layout, with one final field
 * per required view. inflate creates the tree and passes its root to bind. bind finds three
 * Spinners, two MaterialButtons, a LinearLayout, and the loading and mToolbar children, wrapping
 * the last two in their own bindings. If any of them is absent, bind throws, so a returned
 * instance never holds a partly filled set of fields.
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

public final class FragmentInsertionReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner LpTahunAjaran;

  @NonNull
  public final MaterialButton btnCari;

  @NonNull
  public final MaterialButton container1;

  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * Holds the binding built from the child with id mToolbar, not the view itself, so that child's
   * contents are reached through ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final Spinner orientation;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final Spinner semester;

  private FragmentInsertionReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner LpTahunAjaran, @NonNull MaterialButton btnCari,
      @NonNull MaterialButton container1, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull Spinner orientation,
      @NonNull LinearLayout searchBox, @NonNull Spinner semester) {
    this.rootView = rootView;
    this.LpTahunAjaran = LpTahunAjaran;
    this.btnCari = btnCari;
    this.container1 = container1;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.orientation = orientation;
    this.searchBox = searchBox;
    this.semester = semester;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is not attached, and its layout params come from no container, so the caller is
    // left to add getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, since attaching inside inflate returns parent instead of the
    // new root. When attachToParent is true, the code below adds the root itself, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_insertion_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertionReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the search, so after a break id names the failing view. In
    // this order, with orientation and searchBox both absent, the message names orientation.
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
      // Made before orientation, searchBox and semester are checked, so if one of those is absent,
      // this binding is dropped.
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.orientation;
      // orientation is looked up as a Spinner, so a view with that id of another type fails here
      // with ClassCastException rather than the missing-view error.
      Spinner orientation = ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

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

      return new FragmentInsertionReportBinding((RelativeLayout) rootView, LpTahunAjaran, btnCari,
          container1, binding_loading, binding_mToolbar, orientation, searchBox, semester);
    }
    // The resource name replaces the raw integer id in the message, such as
    // "com.allaro:id/orientation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
