/*
 * Gives typed access to the fourteen required child views of the fragment_login layout through
 * final fields that only the private constructor sets. Both inflate methods create the tree and
 * hand its root to bind. bind looks up each child by id in a fixed order, turns the loading child
 * into a LayoutLoadingBinding, and passes all of them to the constructor. A missing child ends the
 * lookups and makes bind throw. getRoot returns the RelativeLayout that bind was given.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.allaro.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The outer view passed to bind; rlHead below is a separate RelativeLayout found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText depKode;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ImageView menuItem;

  @NonNull
  public final ImageView navigateUp;

  @NonNull
  public final EditText nis;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView requestDemo;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextInputLayout tilKodeSekolah;

  @NonNull
  public final TextInputLayout tilNis;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments are stored by position, and several share a type. Swapping nis and password in the
   * call at the end of bind would still compile, yet store each EditText in the other's field.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText depKode, @NonNull TextView forgotPassword, @NonNull ImageView imgView,
      @NonNull LayoutLoadingBinding loading, @NonNull ImageView menuItem,
      @NonNull ImageView navigateUp, @NonNull EditText nis, @NonNull EditText password,
      @NonNull TextView requestDemo, @NonNull RelativeLayout rlHead,
      @NonNull TextInputLayout tilKodeSekolah, @NonNull TextInputLayout tilNis,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.depKode = depKode;
    this.forgotPassword = forgotPassword;
    this.imgView = imgView;
    this.loading = loading;
    this.menuItem = menuItem;
    this.navigateUp = navigateUp;
    this.nis = nis;
    this.password = password;
    this.requestDemo = requestDemo;
    this.rlHead = rlHead;
    this.tilKodeSekolah = tilKodeSekolah;
    this.tilNis = tilNis;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, because inflating with attach set returns parent instead of the new
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, so views later in this order are never searched. With both
    // forgotPassword and toolbarTitle absent, the message names forgotPassword.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.depKode;
      EditText depKode = ViewBindings.findChildViewById(rootView, id);
      if (depKode == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built before nine more lookups, so if any of them fails, this nested binding is discarded.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.menuItem;
      ImageView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.navigateUp;
      ImageView navigateUp = ViewBindings.findChildViewById(rootView, id);
      if (navigateUp == null) {
        break missingId;
      }

      id = R.id.nis;
      EditText nis = ViewBindings.findChildViewById(rootView, id);
      if (nis == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.requestDemo;
      TextView requestDemo = ViewBindings.findChildViewById(rootView, id);
      if (requestDemo == null) {
        break missingId;
      }

      id = R.id.rlHead;
      // The lookup starts from rootView's children, so this finds an inner RelativeLayout with id
      // rlHead rather than the root. A view with this id of another type fails here with
      // ClassCastException.
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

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

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all fourteen lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, depKode, forgotPassword,
          imgView, binding_loading, menuItem, navigateUp, nis, password, requestDemo, rlHead,
          tilKodeSekolah, tilNis, toolbarTitle);
    }
    // Only reached through a break, so id is an id that was searched for and not found. Its name,
    // such as "com.allaro:id/toolbarTitle", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
