/*
 * Collects the sidebar's thirteen child views into typed final fields so drawer code can reach
 * them without searching the tree. Either inflate overload inflates
 * R.layout.theme10_layout_sidebar and passes the root to bind. bind looks up every child by ID in
 * a fixed order and stops with an exception at the first one absent. Only when all are found does
 * it build the binding, whose getRoot returns the LinearLayout root. After that the references
 * never change, so they stay valid for as long as the inflated view is kept.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Holds the views of R.layout.theme10_layout_sidebar, the menu host's drawer: its close icon,
 * the list of report and learning items, and rlViewSelected, the highlight moved onto the
 * clicked item.
 */
public final class Theme10LayoutSidebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDrawer;

  @NonNull
  public final ConstraintLayout constrainList;

  @NonNull
  public final TextView materi;

  @NonNull
  public final TextView peringkatKelas;

  @NonNull
  public final TextView raporAkhir;

  @NonNull
  public final TextView raporInternal;

  @NonNull
  public final TextView raporMingguan;

  @NonNull
  public final TextView raporProyek;

  @NonNull
  public final TextView raporQuranic;

  @NonNull
  public final TextView raporSisipan;

  @NonNull
  public final TextView raporTP;

  @NonNull
  public final View rlViewSelected;

  @NonNull
  public final TextView tugas;

  /**
   * Ten of these parameters are TextViews, so the compiler cannot catch a swapped argument. The
   * order here must match the call in bind exactly, or a field would point at the wrong menu item.
   */
  private Theme10LayoutSidebarBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeDrawer,
      @NonNull ConstraintLayout constrainList, @NonNull TextView materi,
      @NonNull TextView peringkatKelas, @NonNull TextView raporAkhir,
      @NonNull TextView raporInternal, @NonNull TextView raporMingguan,
      @NonNull TextView raporProyek, @NonNull TextView raporQuranic, @NonNull TextView raporSisipan,
      @NonNull TextView raporTP, @NonNull View rlViewSelected, @NonNull TextView tugas) {
    this.rootView = rootView;
    this.closeDrawer = closeDrawer;
    this.constrainList = constrainList;
    this.materi = materi;
    this.peringkatKelas = peringkatKelas;
    this.raporAkhir = raporAkhir;
    this.raporInternal = raporInternal;
    this.raporMingguan = raporMingguan;
    this.raporProyek = raporProyek;
    this.raporQuranic = raporQuranic;
    this.raporSisipan = raporSisipan;
    this.raporTP = raporTP;
    this.rlViewSelected = rlViewSelected;
    this.tugas = tugas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view the caller places in its drawer; the fields refer to descendants of this
    // same root.
    return rootView;
  }

  @NonNull
  public static Theme10LayoutSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not resolved, and the sidebar is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Theme10LayoutSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to it.
    // addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.theme10_layout_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Theme10LayoutSidebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // id names the view being searched for, so a break reports the first one missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, closeDrawer first and tugas
      // last. If both raporTP and tugas were absent, the exception would name raporTP only.
      id = R.id.closeDrawer;
      ImageView closeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (closeDrawer == null) {
        break missingId;
      }

      id = R.id.constrainList;
      ConstraintLayout constrainList = ViewBindings.findChildViewById(rootView, id);
      if (constrainList == null) {
        break missingId;
      }

      id = R.id.materi;
      TextView materi = ViewBindings.findChildViewById(rootView, id);
      if (materi == null) {
        break missingId;
      }

      id = R.id.peringkatKelas;
      TextView peringkatKelas = ViewBindings.findChildViewById(rootView, id);
      if (peringkatKelas == null) {
        break missingId;
      }

      id = R.id.raporAkhir;
      TextView raporAkhir = ViewBindings.findChildViewById(rootView, id);
      if (raporAkhir == null) {
        break missingId;
      }

      id = R.id.raporInternal;
      TextView raporInternal = ViewBindings.findChildViewById(rootView, id);
      if (raporInternal == null) {
        break missingId;
      }

      id = R.id.raporMingguan;
      TextView raporMingguan = ViewBindings.findChildViewById(rootView, id);
      if (raporMingguan == null) {
        break missingId;
      }

      id = R.id.raporProyek;
      TextView raporProyek = ViewBindings.findChildViewById(rootView, id);
      if (raporProyek == null) {
        break missingId;
      }

      id = R.id.raporQuranic;
      TextView raporQuranic = ViewBindings.findChildViewById(rootView, id);
      if (raporQuranic == null) {
        break missingId;
      }

      id = R.id.raporSisipan;
      TextView raporSisipan = ViewBindings.findChildViewById(rootView, id);
      if (raporSisipan == null) {
        break missingId;
      }

      id = R.id.raporTP;
      TextView raporTP = ViewBindings.findChildViewById(rootView, id);
      if (raporTP == null) {
        break missingId;
      }

      id = R.id.rlViewSelected;
      // rlViewSelected is looked up as a plain View, so its concrete widget type in the layout is
      // not checked here.
      View rlViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlViewSelected == null) {
        break missingId;
      }

      id = R.id.tugas;
      TextView tugas = ViewBindings.findChildViewById(rootView, id);
      if (tugas == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new Theme10LayoutSidebarBinding((LinearLayout) rootView, closeDrawer, constrainList,
          materi, peringkatKelas, raporAkhir, raporInternal, raporMingguan, raporProyek,
          raporQuranic, raporSisipan, raporTP, rlViewSelected, tugas);
    }
    // getResourceName turns the int ID into its package-qualified name, so the thrown
    // NullPointerException tells which sidebar view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
