/*
 * Binds the ss_email_check_dialog layout to a holder with its card root, a button and a close
 * image. Both inflate overloads inflate the layout and delegate to bind. Bind checks each required
 * child in order and stops at the first one missing. Only a complete set of views yields an
 * instance, so every public field is non-null afterward.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.allaro.R;

public final class SsEmailCheckDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSuccess;

  @NonNull
  public final ImageView ivCloseDialog;

  private SsEmailCheckDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSuccess, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsEmailCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root with no parent layout params, which suits a caller that sets the
    // view on a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsEmailCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately left to the addView call below. That call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ss_email_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsEmailCheckDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A missing view breaks out with id holding its ID. For example, if ivCloseDialog is absent,
    // btnSuccess was found, but the message names ivCloseDialog.
    missingId: {
      id = R.id.btnSuccess;
      MaterialButton btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws.
      return new SsEmailCheckDialogBinding((MaterialCardView) rootView, btnSuccess, ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
