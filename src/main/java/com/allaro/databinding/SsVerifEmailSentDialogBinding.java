/*
 * Gives typed access to the ss_verif_email_sent_dialog layout: its card root, two images and two
 * text views. Both inflate overloads create the view tree and send it to bind. Bind resolves the
 * four children by ID in a fixed order and stops at the first one absent, throwing with its
 * resource name. Only when all four exist does it build the holder, whose final fields then never
 * change.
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

public final class SsVerifEmailSentDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconDialog;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView subTextDialog;

  @NonNull
  public final TextView titleTextDialog;

  private SsVerifEmailSentDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconDialog, @NonNull ImageView ivCloseDialog,
      @NonNull TextView subTextDialog, @NonNull TextView titleTextDialog) {
    this.rootView = rootView;
    this.iconDialog = iconDialog;
    this.ivCloseDialog = ivCloseDialog;
    this.subTextDialog = subTextDialog;
    this.titleTextDialog = titleTextDialog;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsVerifEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This produces a detached root with no layout params from a parent. The caller decides where
    // the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsVerifEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. Passing attachToParent as true
    // with a null parent therefore cannot work.
    View root = inflater.inflate(R.layout.ss_verif_email_sent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsVerifEmailSentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Order is iconDialog, ivCloseDialog, subTextDialog, titleTextDialog. If subTextDialog is
    // absent, the first two were found, the message names subTextDialog, and titleTextDialog is
    // never searched.
    missingId: {
      id = R.id.iconDialog;
      ImageView iconDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconDialog == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.subTextDialog;
      TextView subTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (subTextDialog == null) {
        break missingId;
      }

      id = R.id.titleTextDialog;
      TextView titleTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleTextDialog == null) {
        break missingId;
      }

      // The cast needs the root itself to be a MaterialCardView.
      return new SsVerifEmailSentDialogBinding((MaterialCardView) rootView, iconDialog,
          ivCloseDialog, subTextDialog, titleTextDialog);
    }
    // The numeric ID is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
