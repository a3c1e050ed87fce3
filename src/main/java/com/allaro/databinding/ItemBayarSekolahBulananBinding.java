/*
 * Binds the item_bayar_sekolah_bulanan layout: a LinearLayout root with a plain View hr and three
 * TextViews, month, price and title. It matches ItemBayarNonBulananBinding except for the added
 * month view. bind looks up hr, month, price and title in order and returns a binding only when
 * all four are found.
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

import com.allaro.R;

public final class ItemBayarSekolahBulananBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hr;

  /**
   * Second in the lookup order, so a missing month is reported ahead of any missing price or
   * title.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ItemBayarSekolahBulananBinding(@NonNull LinearLayout rootView, @NonNull View hr,
      @NonNull TextView month, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.hr = hr;
    this.month = month;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBayarSekolahBulananBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBayarSekolahBulananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bayar_sekolah_bulanan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBayarSekolahBulananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Once any lookup fails, the break skips the remaining lookups and the return. It lands on the
    // error path below with id still set to the failed id.
    missingId: {
      id = R.id.hr;
      View hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemBayarSekolahBulananBinding((LinearLayout) rootView, hr, month, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
