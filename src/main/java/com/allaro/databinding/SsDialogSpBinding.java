/*
 * Binds the ss_dialog_sp layout to a holder with typed references to its card root, two images and
 * a text view. The inflate overloads create the view tree and hand it to bind. Bind resolves the
 * three children in turn and either returns a fully filled holder or throws naming the first ID it
 * could not find. Callers read the public fields and use getRoot as the view to show.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.allaro.R;

public final class SsDialogSpBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView text1;

  private SsDialogSpBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull ImageView ivCloseDialog, @NonNull TextView text1) {
    this.rootView = rootView;
    this.image = image;
    this.ivCloseDialog = ivCloseDialog;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsDialogSpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsDialogSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, whatever the caller asked. The manual
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ss_dialog_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsDialogSpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the ID just searched. If text1 is absent, image and
    // ivCloseDialog were already found, but the message names text1.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The given root must itself be a MaterialCardView, or this cast fails.
      return new SsDialogSpBinding((MaterialCardView) rootView, image, ivCloseDialog, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
