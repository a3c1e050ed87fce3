/*
 * Wraps the ss_dialog_absent_success layout in a holder whose fields point at its card root, a
 * button and a close image. Both inflate overloads lead into bind, which searches under the root
 * for each child by ID and builds the holder only when both are found. The fields are final and
 * set once, so a holder keeps the same views for its whole life.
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

public final class SsDialogAbsentSuccessBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSuccess;

  @NonNull
  public final ImageView ivCloseDialog;

  private SsDialogAbsentSuccessBinding(@NonNull MaterialCardView rootView,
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
  public static SsDialogAbsentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsDialogAbsentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it without attaching. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ss_dialog_absent_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsDialogAbsentSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Children are checked in field order, and the first missing one jumps past the return. For
    // example, a layout without btnSuccess fails there, and ivCloseDialog is never searched.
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

      // The cast requires the root itself to be a MaterialCardView.
      return new SsDialogAbsentSuccessBinding((MaterialCardView) rootView, btnSuccess,
          ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
