/*
 * Binds the fragment_setting layout, which holds LinearLayouts, three switches, text views and a
 * loading include. inflate builds the tree from that layout and calls bind. bind looks up
 * seventeen children under the root in declaration order, wraps the loading include in a
 * LayoutLoadingBinding, and hands them to the private constructor. The first missing child stops
 * binding with an exception naming its id, so a returned instance has every field set.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changePass;

  @NonNull
  public final LinearLayout lAkun;

  @NonNull
  public final LinearLayout lFeedback;

  @NonNull
  public final LinearLayout lPemberitahuan;

  @NonNull
  public final LinearLayout llAchievements;

  @NonNull
  public final LinearLayout llFavourites;

  @NonNull
  public final LinearLayout llMyFriends;

  /**
   * The one nested binding here: bind finds the view with id loading and passes it to
   * LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * Typed as android.widget.Switch; sKewajibanBayar and sTerlambat use the same type.
   */
  @NonNull
  public final Switch sAlpha;

  /**
   * Typed as LinearLayout despite sharing the s prefix with the Switch fields, so Switch methods
   * such as isChecked are not available on it.
   */
  @NonNull
  public final LinearLayout sFeedback;

  @NonNull
  public final Switch sKewajibanBayar;

  /**
   * Also a LinearLayout, not a Switch.
   */
  @NonNull
  public final LinearLayout sLogout;

  @NonNull
  public final Switch sTerlambat;

  @NonNull
  public final LinearLayout switchAccount;

  @NonNull
  public final TextView tvAkun;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPemberitahuan;

  /**
   * Private and only called from bind after all seventeen lookups succeed; each field is assigned
   * once and never changes.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout changePass,
      @NonNull LinearLayout lAkun, @NonNull LinearLayout lFeedback,
      @NonNull LinearLayout lPemberitahuan, @NonNull LinearLayout llAchievements,
      @NonNull LinearLayout llFavourites, @NonNull LinearLayout llMyFriends,
      @NonNull LayoutLoadingBinding loading, @NonNull Switch sAlpha,
      @NonNull LinearLayout sFeedback, @NonNull Switch sKewajibanBayar,
      @NonNull LinearLayout sLogout, @NonNull Switch sTerlambat,
      @NonNull LinearLayout switchAccount, @NonNull TextView tvAkun, @NonNull TextView tvFeedback,
      @NonNull TextView tvPemberitahuan) {
    this.rootView = rootView;
    this.changePass = changePass;
    this.lAkun = lAkun;
    this.lFeedback = lFeedback;
    this.lPemberitahuan = lPemberitahuan;
    this.llAchievements = llAchievements;
    this.llFavourites = llFavourites;
    this.llMyFriends = llMyFriends;
    this.loading = loading;
    this.sAlpha = sAlpha;
    this.sFeedback = sFeedback;
    this.sKewajibanBayar = sKewajibanBayar;
    this.sLogout = sLogout;
    this.sTerlambat = sTerlambat;
    this.switchAccount = switchAccount;
    this.tvAkun = tvAkun;
    this.tvFeedback = tvFeedback;
    this.tvPemberitahuan = tvPemberitahuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as a RelativeLayout, narrowing ViewBinding's View return.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the root is attached, if at all, by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the field order and stop at the first miss. Example: if sKewajibanBayar is
    // absent, the ten checks before it have passed and loading is already bound. id is then
    // R.id.sKewajibanBayar, and sLogout onward are never looked up.
    missingId: {
      id = R.id.changePass;
      LinearLayout changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.lAkun;
      LinearLayout lAkun = ViewBindings.findChildViewById(rootView, id);
      if (lAkun == null) {
        break missingId;
      }

      id = R.id.lFeedback;
      LinearLayout lFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lFeedback == null) {
        break missingId;
      }

      id = R.id.lPemberitahuan;
      LinearLayout lPemberitahuan = ViewBindings.findChildViewById(rootView, id);
      if (lPemberitahuan == null) {
        break missingId;
      }

      id = R.id.llAchievements;
      LinearLayout llAchievements = ViewBindings.findChildViewById(rootView, id);
      if (llAchievements == null) {
        break missingId;
      }

      id = R.id.llFavourites;
      LinearLayout llFavourites = ViewBindings.findChildViewById(rootView, id);
      if (llFavourites == null) {
        break missingId;
      }

      id = R.id.llMyFriends;
      LinearLayout llMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (llMyFriends == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Wrapping happens right away, so the nested binding's own work runs before sAlpha is
      // checked.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.sAlpha;
      Switch sAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sAlpha == null) {
        break missingId;
      }

      id = R.id.sFeedback;
      // findChildViewById is generic in its return type, so the declared LinearLayout decides the
      // cast. A view of another type under this id fails with ClassCastException rather than
      // breaking out.
      LinearLayout sFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sFeedback == null) {
        break missingId;
      }

      id = R.id.sKewajibanBayar;
      Switch sKewajibanBayar = ViewBindings.findChildViewById(rootView, id);
      if (sKewajibanBayar == null) {
        break missingId;
      }

      id = R.id.sLogout;
      LinearLayout sLogout = ViewBindings.findChildViewById(rootView, id);
      if (sLogout == null) {
        break missingId;
      }

      id = R.id.sTerlambat;
      Switch sTerlambat = ViewBindings.findChildViewById(rootView, id);
      if (sTerlambat == null) {
        break missingId;
      }

      id = R.id.switchAccount;
      LinearLayout switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.tvAkun;
      TextView tvAkun = ViewBindings.findChildViewById(rootView, id);
      if (tvAkun == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvPemberitahuan;
      TextView tvPemberitahuan = ViewBindings.findChildViewById(rootView, id);
      if (tvPemberitahuan == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; the cast throws ClassCastException for any other
      // type, even after all lookups pass.
      return new FragmentSettingBinding((RelativeLayout) rootView, changePass, lAkun, lFeedback,
          lPemberitahuan, llAchievements, llFavourites, llMyFriends, binding_loading, sAlpha,
          sFeedback, sKewajibanBayar, sLogout, sTerlambat, switchAccount, tvAkun, tvFeedback,
          tvPemberitahuan);
    }
    // Resolves the failing id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
