/*
 * Binds the ss_photo_picker_dialog layout to a holder with its card root, two linear layouts and a
 * text view. Each inflate path ends in bind, which finds the three children under the root in
 * order. Bind returns a holder only when all three exist and otherwise throws, naming the first
 * missing resource. The holder's fields are final and set once.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.allaro.R;

public final class SsPhotoPickerDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout browse;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final TextView dialogClose;

  private SsPhotoPickerDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout browse, @NonNull LinearLayout camera, @NonNull TextView dialogClose) {
    this.rootView = rootView;
    this.browse = browse;
    this.camera = camera;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsPhotoPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsPhotoPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The parent only provides layout params, and addView
    // below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ss_photo_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsPhotoPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run browse, camera, then dialog_close. If camera is missing, browse was found, and
    // the message names camera.
    missingId: {
      id = R.id.browse;
      LinearLayout browse = ViewBindings.findChildViewById(rootView, id);
      if (browse == null) {
        break missingId;
      }

      id = R.id.camera;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // The field is dialogClose, but the ID is dialog_close, so an error for this view shows the
      // resource name dialog_close.
      id = R.id.dialog_close;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Valid only when the root is a MaterialCardView.
      return new SsPhotoPickerDialogBinding((MaterialCardView) rootView, browse, camera,
          dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
