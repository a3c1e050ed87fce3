/*
 * Exposes the chanel, image, title and type views of one payment row as final fields, found once
 * at bind time. Both inflate overloads inflate R.layout.item_saving_payment and pass the root to
 * bind. bind looks up each child by ID, throwing on the first one absent. Only a complete set
 * reaches the private constructor, so every field of a returned binding is non-null.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binding for item_saving_payment: one payment proof row with chanel, image, title and type.
 */
public final class ItemSavingPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chanel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Three of the four children are TextViews, so the order of arguments in bind is what keeps
   * chanel, title and type on their own views; a swap would compile.
   */
  private ItemSavingPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView chanel,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.chanel = chanel;
    this.image = image;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; addView does that and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_saving_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the ID of the missing view, checked in the order chanel, image,
    // title, type.
    missingId: {
      // A missing chanel ends bind before image is searched, so later views are never looked up.
      id = R.id.chanel;
      TextView chanel = ViewBindings.findChildViewById(rootView, id);
      if (chanel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ItemSavingPaymentBinding((LinearLayout) rootView, chanel, image, title, type);
    }
    // The message carries the ID's resource name, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
