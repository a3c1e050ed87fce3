/*
 * Binds the item_absent layout: a LinearLayout root with four TextViews and one plain View. Both
 * inflate overloads inflate the layout and pass it to bind. bind checks the ids hr, masuk, pulang,
 * status and tanggal in that order and either returns a full binding or throws naming the first
 * missing id.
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

public final class ItemAbsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View hr;

  @NonNull
  public final TextView masuk;

  @NonNull
  public final TextView pulang;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tanggal;

  private ItemAbsentBinding(@NonNull LinearLayout rootView, @NonNull View hr,
      @NonNull TextView masuk, @NonNull TextView pulang, @NonNull TextView status,
      @NonNull TextView tanggal) {
    this.rootView = rootView;
    this.hr = hr;
    this.masuk = masuk;
    this.pulang = pulang;
    this.status = status;
    this.tanggal = tanggal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; no container supplies layout parameters until the caller
    // adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_absent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing id ends the search at once. Example: if hr and masuk are found but pulang is not,
    // id equals R.id.pulang when the break runs, so status and tanggal stay unchecked and the
    // thrown message names pulang.
    missingId: {
      id = R.id.hr;
      View hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.masuk;
      TextView masuk = ViewBindings.findChildViewById(rootView, id);
      if (masuk == null) {
        break missingId;
      }

      id = R.id.pulang;
      TextView pulang = ViewBindings.findChildViewById(rootView, id);
      if (pulang == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tanggal;
      TextView tanggal = ViewBindings.findChildViewById(rootView, id);
      if (tanggal == null) {
        break missingId;
      }

      // All five children are non-null here; the root must be a LinearLayout for this cast to
      // succeed.
      return new ItemAbsentBinding((LinearLayout) rootView, hr, masuk, pulang, status, tanggal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
