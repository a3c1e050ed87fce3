/*
 * Inflates or wraps the scanner screen's view tree and holds typed references to its five required
 * children, two of which are included layouts wrapped in their own bindings. Callers get an
 * instance through inflate, which always ends in bind, or by calling bind on a tree they already
 * hold. The private constructor only stores what bind has found. Every field is final and
 * non-null, so once an instance exists, each view is present for its whole lifetime.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Holds the views of R.layout.activity_scanner: the camera frame, the scan result text and its
 * retry button.
 */
public final class ActivityScannerBinding implements ViewBinding {
  /**
   * Root of the tree, typed RelativeLayout because bind casts the given view to that class; a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final FrameLayout frameLayoutCamera;

  /**
   * Binding built from the included loading layout's root view, rather than the raw view itself.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final TextView textViewQrCodeValue;

  private ActivityScannerBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonReset,
      @NonNull FrameLayout frameLayoutCamera, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull TextView textViewQrCodeValue) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.frameLayoutCamera = frameLayoutCamera;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.textViewQrCodeValue = textViewQrCodeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // adding the view. The add is done just below instead, so when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // id names the view being searched for, so a break reports the first one missing.
    int id;
    // Views are checked in a fixed order and the first null exits the block; if both buttonReset
    // and textViewQrCodeValue were absent, only buttonReset would be named in the exception.
    missingId: {
      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.frameLayoutCamera;
      FrameLayout frameLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCamera == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.textViewQrCodeValue;
      TextView textViewQrCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrCodeValue == null) {
        break missingId;
      }

      return new ActivityScannerBinding((RelativeLayout) rootView, buttonReset, frameLayoutCamera,
          binding_loading, binding_mToolbar, textViewQrCodeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
