/*
 * Binds the fragment_school_payment layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id, wraps the
 * loading and mToolbar includes in their own binding classes, and hands everything to the private
 * constructor. Every view is found once at bind time, so callers read fields instead of searching
 * the tree again. If any child is absent, bind throws and no instance is created.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;

public final class FragmentSchoolPaymentBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot; bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnUnggah;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  /**
   * Holds a nested binding rather than a raw view: bind finds the view with id loading and passes
   * it to LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * Built the same way as loading, from the view with id mToolbar via ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final TextView tvBayarBulanan;

  @NonNull
  public final TextView tvBayarNonBulanan;

  @NonNull
  public final TextView tvBulanan;

  @NonNull
  public final TextView tvNonBulanan;

  @NonNull
  public final TextView tvTagihanBulananCount;

  @NonNull
  public final TextView tvTagihanNonBulananCount;

  /**
   * view1 and view2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind; every argument has already been checked non-null
   * there, which is what lets each field be final and marked NonNull.
   */
  private FragmentSchoolPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnUnggah, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull TextView tvBayarBulanan,
      @NonNull TextView tvBayarNonBulanan, @NonNull TextView tvBulanan,
      @NonNull TextView tvNonBulanan, @NonNull TextView tvTagihanBulananCount,
      @NonNull TextView tvTagihanNonBulananCount, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnUnggah = btnUnggah;
    this.container1 = container1;
    this.container2 = container2;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.tvBayarBulanan = tvBayarBulanan;
    this.tvBayarNonBulanan = tvBayarNonBulanan;
    this.tvBulanan = tvBulanan;
    this.tvNonBulanan = tvNonBulanan;
    this.tvTagihanBulananCount = tvTagihanBulananCount;
    this.tvTagihanNonBulananCount = tvTagihanNonBulananCount;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with a null parent and attachToParent false, so the
    // returned root is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attachToRoot false so it can supply layout params
    // for the root without the inflater attaching it; attaching is left to the explicit addView
    // below. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_school_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same root view that was inflated here.
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, and lookups stop at the first miss in the order listed,
    // so later views are never tried. Example: if container1 is absent, btnUnggah has been found,
    // id is R.id.container1, and the break skips everything after it.
    missingId: {
      id = R.id.btnUnggah;
      MaterialButton btnUnggah = ViewBindings.findChildViewById(rootView, id);
      if (btnUnggah == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The include is wrapped only after its root view is found; the nested bind then works
      // inside that view.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.tvBayarBulanan;
      TextView tvBayarBulanan = ViewBindings.findChildViewById(rootView, id);
      if (tvBayarBulanan == null) {
        break missingId;
      }

      id = R.id.tvBayarNonBulanan;
      TextView tvBayarNonBulanan = ViewBindings.findChildViewById(rootView, id);
      if (tvBayarNonBulanan == null) {
        break missingId;
      }

      id = R.id.tvBulanan;
      TextView tvBulanan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanan == null) {
        break missingId;
      }

      id = R.id.tvNonBulanan;
      TextView tvNonBulanan = ViewBindings.findChildViewById(rootView, id);
      if (tvNonBulanan == null) {
        break missingId;
      }

      id = R.id.tvTagihanBulananCount;
      TextView tvTagihanBulananCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagihanBulananCount == null) {
        break missingId;
      }

      id = R.id.tvTagihanNonBulananCount;
      TextView tvTagihanNonBulananCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagihanNonBulananCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast to RelativeLayout throws
      // ClassCastException if rootView is some other type, and that happens after every lookup has
      // passed.
      return new FragmentSchoolPaymentBinding((RelativeLayout) rootView, btnUnggah, container1,
          container2, binding_loading, binding_mToolbar, tvBayarBulanan, tvBayarNonBulanan,
          tvBulanan, tvNonBulanan, tvTagihanBulananCount, tvTagihanNonBulananCount, view1, view2);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the view
    // instead of a number. The local String shares its name with the block label, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so bind declares no checked exception and
    // callers need no try block; the message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
