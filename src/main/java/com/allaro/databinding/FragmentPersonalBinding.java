/*
 * Ties the views of R.layout.fragment_personal to typed fields: a Button, two LinearLayouts, the
 * loading and toolbar includes, a Spinner, a TextView and seven EditText fields. inflate builds
 * the tree and hands its root to bind, which looks each view up by ID in field order and stops at
 * the first one absent, reporting that ID in a NullPointerException. Only when all fourteen are
 * found is an instance built, and its fields never change after that.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSendVerif;

  @NonNull
  public final LinearLayout container;

  /**
   * loading and mToolbar hold bindings of included layouts, each built from the view found under
   * its ID, not the views themselves.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final EditText pEmail;

  @NonNull
  public final Spinner pJenisKelamin;

  @NonNull
  public final EditText pNIK;

  @NonNull
  public final EditText pNoTelp;

  @NonNull
  public final EditText pNoWa;

  @NonNull
  public final EditText pPanggilan;

  @NonNull
  public final EditText pTanggalLahir;

  @NonNull
  public final EditText pTempatLahir;

  @NonNull
  public final TextView textUnverfied;

  @NonNull
  public final LinearLayout verifiedLogo;

  /**
   * Private, so instances come only from bind; the argument order must match the call at the end
   * of bind, where several of the fourteen views share the EditText type, so a swap would still
   * compile.
   */
  private FragmentPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendVerif, @NonNull LinearLayout container,
      @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
      @NonNull EditText pEmail, @NonNull Spinner pJenisKelamin, @NonNull EditText pNIK,
      @NonNull EditText pNoTelp, @NonNull EditText pNoWa, @NonNull EditText pPanggilan,
      @NonNull EditText pTanggalLahir, @NonNull EditText pTempatLahir,
      @NonNull TextView textUnverfied, @NonNull LinearLayout verifiedLogo) {
    this.rootView = rootView;
    this.btnSendVerif = btnSendVerif;
    this.container = container;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.pEmail = pEmail;
    this.pJenisKelamin = pJenisKelamin;
    this.pNIK = pNIK;
    this.pNoTelp = pNoTelp;
    this.pNoWa = pNoWa;
    this.pPanggilan = pPanggilan;
    this.pTanggalLahir = pTanggalLahir;
    this.pTempatLahir = pTempatLahir;
    this.textUnverfied = textUnverfied;
    this.verifiedLogo = verifiedLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent from being returned in place of the inflated root; parent, if given,
    // still supplies layout params, and when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id is declared before the block so it survives the break and still names the lookup that
    // failed.
    missingId: {
      id = R.id.btnSendVerif;
      // The found view is cast to the variable's type on assignment, so a view of another class
      // under this ID fails with ClassCastException, not with the missing-view message.
      Button btnSendVerif = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerif == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading include is bound as soon as it is found, so a later failure, say at
      // verifiedLogo, happens after this and the toolbar binding have been built.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.pEmail;
      EditText pEmail = ViewBindings.findChildViewById(rootView, id);
      if (pEmail == null) {
        break missingId;
      }

      id = R.id.pJenisKelamin;
      Spinner pJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (pJenisKelamin == null) {
        break missingId;
      }

      id = R.id.pNIK;
      EditText pNIK = ViewBindings.findChildViewById(rootView, id);
      if (pNIK == null) {
        break missingId;
      }

      id = R.id.pNoTelp;
      EditText pNoTelp = ViewBindings.findChildViewById(rootView, id);
      if (pNoTelp == null) {
        break missingId;
      }

      id = R.id.pNoWa;
      EditText pNoWa = ViewBindings.findChildViewById(rootView, id);
      if (pNoWa == null) {
        break missingId;
      }

      id = R.id.pPanggilan;
      EditText pPanggilan = ViewBindings.findChildViewById(rootView, id);
      if (pPanggilan == null) {
        break missingId;
      }

      id = R.id.pTanggalLahir;
      EditText pTanggalLahir = ViewBindings.findChildViewById(rootView, id);
      if (pTanggalLahir == null) {
        break missingId;
      }

      id = R.id.pTempatLahir;
      EditText pTempatLahir = ViewBindings.findChildViewById(rootView, id);
      if (pTempatLahir == null) {
        break missingId;
      }

      id = R.id.textUnverfied;
      TextView textUnverfied = ViewBindings.findChildViewById(rootView, id);
      if (textUnverfied == null) {
        break missingId;
      }

      // Last of fourteen lookups; if it fails, id is R.id.verifiedLogo and the message names that
      // entry even though the other thirteen were found.
      id = R.id.verifiedLogo;
      LinearLayout verifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLogo == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's top view is not a RelativeLayout.
      return new FragmentPersonalBinding((RelativeLayout) rootView, btnSendVerif, container,
          binding_loading, binding_mToolbar, pEmail, pJenisKelamin, pNIK, pNoTelp, pNoWa, pPanggilan,
          pTanggalLahir, pTempatLahir, textUnverfied, verifiedLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is reported; others further down the list are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
