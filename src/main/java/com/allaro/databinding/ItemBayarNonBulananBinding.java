/*
 * Binds the item_bayar_non_bulanan layout: a LinearLayout root holding a plain View hr and two
 * TextViews, price and title. inflate builds the tree and calls bind, which finds the three
 * children by id and throws a NullPointerException naming the first one that is missing.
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

public final class ItemBayarNonBulananBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hr;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to obtain an instance, and every field has passed its null
   * check.
   */
  private ItemBayarNonBulananBinding(@NonNull LinearLayout rootView, @NonNull View hr,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.hr = hr;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBayarNonBulananBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBayarNonBulananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bayar_non_bulanan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBayarNonBulananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hr;
      View hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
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

      return new ItemBayarNonBulananBinding((LinearLayout) rootView, hr, price, title);
    }
    // id holds the last id tried, which is the one that failed; for example, a missing title gives
    // a message naming id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
