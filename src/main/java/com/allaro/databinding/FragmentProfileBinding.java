/*
 * Ties the views of R.layout.fragment_profile to typed fields: two Theme8CircleImageView views, a
 * ConstraintLayout, the loading include, four TextViews, six LinearLayouts and a nested
 * RelativeLayout. inflate builds the tree and passes its root to bind, which looks the fifteen
 * views up by ID in field order, builds an instance only when every one is found, and otherwise
 * throws a NullPointerException naming the first absent ID. Callers reach the views through the
 * final fields and the outer RelativeLayout through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;
import com.allaro.utils.Theme8CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fabProfile and ivProfile share the Theme8CircleImageView type but use separate IDs, so each
   * must be present on its own.
   */
  @NonNull
  public final Theme8CircleImageView fabProfile;

  @NonNull
  public final Theme8CircleImageView ivProfile;

  @NonNull
  public final ConstraintLayout livProfile;

  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * pGeneral is a TextView and plGeneral a LinearLayout; the two names differ by one letter and
   * map to different IDs.
   */
  @NonNull
  public final TextView pGeneral;

  @NonNull
  public final TextView pNis;

  @NonNull
  public final TextView pNisn;

  @NonNull
  public final TextView pUserName;

  @NonNull
  public final LinearLayout plAlamat;

  @NonNull
  public final LinearLayout plDataDiri;

  @NonNull
  public final LinearLayout plDataOrangTua;

  @NonNull
  public final LinearLayout plGeneral;

  @NonNull
  public final LinearLayout plKelengkapanSiswa;

  @NonNull
  public final LinearLayout plLainlain;

  /**
   * rlHead is a RelativeLayout inside the tree, distinct from the root RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Reached only from bind; its sixteen parameters, root included, are stored unchanged, and the
   * many same-typed LinearLayout and TextView arguments mean a reordering at the call site would
   * compile but swap fields.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Theme8CircleImageView fabProfile, @NonNull Theme8CircleImageView ivProfile,
      @NonNull ConstraintLayout livProfile, @NonNull LayoutLoadingBinding loading,
      @NonNull TextView pGeneral, @NonNull TextView pNis, @NonNull TextView pNisn,
      @NonNull TextView pUserName, @NonNull LinearLayout plAlamat,
      @NonNull LinearLayout plDataDiri, @NonNull LinearLayout plDataOrangTua,
      @NonNull LinearLayout plGeneral, @NonNull LinearLayout plKelengkapanSiswa,
      @NonNull LinearLayout plLainlain, @NonNull RelativeLayout rlHead) {
    this.rootView = rootView;
    this.fabProfile = fabProfile;
    this.ivProfile = ivProfile;
    this.livProfile = livProfile;
    this.loading = loading;
    this.pGeneral = pGeneral;
    this.pNis = pNis;
    this.pNisn = pNisn;
    this.pUserName = pUserName;
    this.plAlamat = plAlamat;
    this.plDataDiri = plDataDiri;
    this.plDataOrangTua = plDataOrangTua;
    this.plGeneral = plGeneral;
    this.plKelengkapanSiswa = plKelengkapanSiswa;
    this.plLainlain = plLainlain;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, and parent, if any, still provides
    // layout params; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id is declared outside the labelled block, so after any break it holds the ID of the lookup
    // that failed.
    missingId: {
      id = R.id.fabProfile;
      // The found view is cast to the variable's type on assignment, so a view of another class
      // under this ID throws ClassCastException rather than reaching the missing-view path.
      Theme8CircleImageView fabProfile = ViewBindings.findChildViewById(rootView, id);
      if (fabProfile == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      Theme8CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.livProfile;
      ConstraintLayout livProfile = ViewBindings.findChildViewById(rootView, id);
      if (livProfile == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Bound immediately after it is found, before the eleven lookups that follow.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.pGeneral;
      TextView pGeneral = ViewBindings.findChildViewById(rootView, id);
      if (pGeneral == null) {
        break missingId;
      }

      id = R.id.pNis;
      TextView pNis = ViewBindings.findChildViewById(rootView, id);
      if (pNis == null) {
        break missingId;
      }

      id = R.id.pNisn;
      TextView pNisn = ViewBindings.findChildViewById(rootView, id);
      if (pNisn == null) {
        break missingId;
      }

      id = R.id.pUserName;
      TextView pUserName = ViewBindings.findChildViewById(rootView, id);
      if (pUserName == null) {
        break missingId;
      }

      id = R.id.plAlamat;
      LinearLayout plAlamat = ViewBindings.findChildViewById(rootView, id);
      if (plAlamat == null) {
        break missingId;
      }

      id = R.id.plDataDiri;
      LinearLayout plDataDiri = ViewBindings.findChildViewById(rootView, id);
      if (plDataDiri == null) {
        break missingId;
      }

      id = R.id.plDataOrangTua;
      LinearLayout plDataOrangTua = ViewBindings.findChildViewById(rootView, id);
      if (plDataOrangTua == null) {
        break missingId;
      }

      id = R.id.plGeneral;
      LinearLayout plGeneral = ViewBindings.findChildViewById(rootView, id);
      if (plGeneral == null) {
        break missingId;
      }

      id = R.id.plKelengkapanSiswa;
      LinearLayout plKelengkapanSiswa = ViewBindings.findChildViewById(rootView, id);
      if (plKelengkapanSiswa == null) {
        break missingId;
      }

      id = R.id.plLainlain;
      LinearLayout plLainlain = ViewBindings.findChildViewById(rootView, id);
      if (plLainlain == null) {
        break missingId;
      }

      // Fifteenth and last lookup; with only rlHead absent, the fourteen earlier views are found,
      // id ends as R.id.rlHead, and the message names that entry.
      id = R.id.rlHead;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // The cast requires the top view of the layout to be a RelativeLayout, or ClassCastException
      // is thrown.
      return new FragmentProfileBinding((RelativeLayout) rootView, fabProfile, ivProfile,
          livProfile, binding_loading, pGeneral, pNis, pNisn, pUserName, plAlamat, plDataDiri,
          plDataOrangTua, plGeneral, plKelengkapanSiswa, plLainlain, rlHead);
    }
    // This local reuses the label's name, which Java allows because labels and variables live
    // apart; getResourceName supplies the readable package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
