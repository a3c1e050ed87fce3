/*
 * Gives typed access to the views of the fragment_forgot_password layout, with one final field per
 * required view. Callers get an instance from inflate, which creates the tree and hands its root
 * to bind, or from bind directly when the view already exists. bind checks eight children in a
 * fixed order, builds a nested LayoutLoadingBinding for the loading child, and stops at the first
 * one it cannot find. getRoot returns the RelativeLayout that bind was given.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.allaro.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final EditText depKode;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final TextInputLayout tilKodeSekolah;

  @NonNull
  public final TextInputLayout tilNis;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments by position, so
   * the order here must match the order in the call at the end of bind.
   */
  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetPassword, @NonNull EditText depKode, @NonNull EditText email,
      @NonNull ImageView imgView, @NonNull ImageView ivBack, @NonNull LayoutLoadingBinding loading,
      @NonNull TextInputLayout tilKodeSekolah, @NonNull TextInputLayout tilNis) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.depKode = depKode;
    this.email = email;
    this.imgView = imgView;
    this.ivBack = ivBack;
    this.loading = loading;
    this.tilKodeSekolah = tilKodeSekolah;
    this.tilNis = tilNis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, for
    // a caller that adds it later itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnResetPassword;
      // The result type is taken from the assignment, so a view with this id that is not a Button
      // fails here with ClassCastException rather than with the missing-view error.
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.depKode;
      EditText depKode = ViewBindings.findChildViewById(rootView, id);
      if (depKode == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a later missing view throws
      // away a LayoutLoadingBinding that was already made.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.tilKodeSekolah;
      TextInputLayout tilKodeSekolah = ViewBindings.findChildViewById(rootView, id);
      if (tilKodeSekolah == null) {
        break missingId;
      }

      id = R.id.tilNis;
      TextInputLayout tilNis = ViewBindings.findChildViewById(rootView, id);
      if (tilNis == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, btnResetPassword, depKode,
          email, imgView, ivBack, binding_loading, tilKodeSekolah, tilNis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException whose message carries the resource name,
    // for example "com.allaro:id/tilNis" when only tilNis is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
