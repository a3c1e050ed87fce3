/*
 * Ties the views of R.layout.fragment_saving_payment to typed fields: a MaterialButton, two
 * Spinners, a LinearLayout, the toolbar include, a RecyclerView and two EditTexts. inflate builds
 * the tree and calls bind, which finds the eight views by ID in field order and either builds an
 * instance or throws a NullPointerException naming the first absent ID.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;

public final class FragmentSavingPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A MaterialButton from the Material Components library, so the view under this ID must be that
   * class or a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final MaterialButton btnUnggah;

  @NonNull
  public final Spinner chanelPembayaran;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Spinner jenisPembayaran;

  /**
   * Binding of the included toolbar layout, built from the view under R.id.mToolbar.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final RecyclerView rvBuktiBayar;

  @NonNull
  public final EditText tanggalBayar;

  @NonNull
  public final EditText uploadFile;

  /**
   * Reachable only from bind; chanelPembayaran and jenisPembayaran are both Spinners and
   * tanggalBayar and uploadFile both EditTexts, so swapping either pair in the call would compile
   * and mix up the fields.
   */
  private FragmentSavingPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnUnggah, @NonNull Spinner chanelPembayaran,
      @NonNull LinearLayout container, @NonNull Spinner jenisPembayaran,
      @NonNull ToolbarBinding mToolbar, @NonNull RecyclerView rvBuktiBayar,
      @NonNull EditText tanggalBayar, @NonNull EditText uploadFile) {
    this.rootView = rootView;
    this.btnUnggah = btnUnggah;
    this.chanelPembayaran = chanelPembayaran;
    this.container = container;
    this.jenisPembayaran = jenisPembayaran;
    this.mToolbar = mToolbar;
    this.rvBuktiBayar = rvBuktiBayar;
    this.tanggalBayar = tanggalBayar;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; parent still
    // informs layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.fragment_saving_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Keeps the last attempted ID in id so the code after the block can report it.
    missingId: {
      id = R.id.btnUnggah;
      MaterialButton btnUnggah = ViewBindings.findChildViewById(rootView, id);
      if (btnUnggah == null) {
        break missingId;
      }

      id = R.id.chanelPembayaran;
      Spinner chanelPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (chanelPembayaran == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.jenisPembayaran;
      Spinner jenisPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (jenisPembayaran == null) {
        break missingId;
      }

      // Fifth lookup: if jenisPembayaran or any earlier view is absent, control breaks out before
      // this, and ToolbarBinding.bind never runs.
      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rvBuktiBayar;
      RecyclerView rvBuktiBayar = ViewBindings.findChildViewById(rootView, id);
      if (rvBuktiBayar == null) {
        break missingId;
      }

      id = R.id.tanggalBayar;
      EditText tanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tanggalBayar == null) {
        break missingId;
      }

      id = R.id.uploadFile;
      EditText uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentSavingPaymentBinding((RelativeLayout) rootView, btnUnggah,
          chanelPembayaran, container, jenisPembayaran, binding_mToolbar, rvBuktiBayar, tanggalBayar,
          uploadFile);
    }
    // getResourceName turns the int ID into the package:id/entry form, so a layout without
    // uploadFile ends with a message naming id/uploadFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
