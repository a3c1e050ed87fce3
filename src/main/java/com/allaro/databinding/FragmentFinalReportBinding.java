/*
 * Gives typed access to the views of the fragment_final_report layout through one object with a
 * final field per view. Both inflate methods create the view tree and pass its root to bind. bind
 * finds each required child by id, wraps the loading and mToolbar children in their own bindings,
 * and calls the private constructor. A failed lookup makes bind throw instead of returning, so a
 * returned instance has every field set.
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

public final class FragmentFinalReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner LpTahunAjaran;

  @NonNull
  public final MaterialButton btnCari;

  @NonNull
  public final MaterialButton container1;

  /**
   * Holds the binding built from the child with id loading rather than that view, so its contents
   * are reached through LayoutLoadingBinding.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final Spinner semester;

  private FragmentFinalReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner LpTahunAjaran, @NonNull MaterialButton btnCari,
      @NonNull MaterialButton container1, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull LinearLayout searchBox,
      @NonNull Spinner semester) {
    this.rootView = rootView;
    this.LpTahunAjaran = LpTahunAjaran;
    this.btnCari = btnCari;
    this.container1 = container1;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.searchBox = searchBox;
    this.semester = semester;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching is
    // false here because attaching inside inflate would return parent instead of the new root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_final_report, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id for the message
    // below. The first absent view in this order is the one reported: with btnCari and semester
    // both absent, the message names btnCari.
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

      // The cast needs rootView to be a RelativeLayout, and it runs only once every child has been
      // found.
      return new FragmentFinalReportBinding((RelativeLayout) rootView, LpTahunAjaran, btnCari,
          container1, binding_loading, binding_mToolbar, searchBox, semester);
    }
    // Turns the numeric id into its resource name, such as "com.allaro:id/semester", so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
