/*
 * Binds the fragment_wt layout: a RelativeLayout root with a MaterialButton, four ImageViews, two
 * TextViews, a plain View and a Theme8HorizontalInfiniteCycleViewPager. The layout has no included
 * layouts, so bind only looks up each of the nine ids in turn and passes the results straight to
 * the private constructor. Both inflate overloads end in bind, and a view built elsewhere from
 * this layout can be bound directly.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.allaro.R;
import com.allaro.utils.theme8infinitecycleviewpager.Theme8HorizontalInfiniteCycleViewPager;

public final class FragmentWtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  /**
   * Held as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View frameLayout;

  @NonNull
  public final ImageView imgWalk;

  @NonNull
  public final ImageView imgWalk4;

  @NonNull
  public final ImageView imgWalk5;

  @NonNull
  public final ImageView imgWalk6;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSubHeading;

  /**
   * Its type comes from this app's utils package; bind requires the view under this id to be that
   * class.
   */
  @NonNull
  public final Theme8HorizontalInfiniteCycleViewPager vpWalkthough;

  private FragmentWtBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGetStarted, @NonNull View frameLayout,
      @NonNull ImageView imgWalk, @NonNull ImageView imgWalk4, @NonNull ImageView imgWalk5,
      @NonNull ImageView imgWalk6, @NonNull TextView tvHeading, @NonNull TextView tvSubHeading,
      @NonNull Theme8HorizontalInfiniteCycleViewPager vpWalkthough) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.frameLayout = frameLayout;
    this.imgWalk = imgWalk;
    this.imgWalk4 = imgWalk4;
    this.imgWalk5 = imgWalk5;
    this.imgWalk6 = imgWalk6;
    this.tvHeading = tvHeading;
    this.tvSubHeading = tvSubHeading;
    this.vpWalkthough = vpWalkthough;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated detached and added
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_wt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with one break
    // instead of nine separate throw statements.
    missingId: {
      id = R.id.btnGetStarted;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgWalk;
      // The image lookups run in the order imgWalk, imgWalk4, imgWalk5, imgWalk6; if both imgWalk4
      // and imgWalk6 are missing, only imgWalk4 is reported.
      ImageView imgWalk = ViewBindings.findChildViewById(rootView, id);
      if (imgWalk == null) {
        break missingId;
      }

      id = R.id.imgWalk4;
      ImageView imgWalk4 = ViewBindings.findChildViewById(rootView, id);
      if (imgWalk4 == null) {
        break missingId;
      }

      id = R.id.imgWalk5;
      ImageView imgWalk5 = ViewBindings.findChildViewById(rootView, id);
      if (imgWalk5 == null) {
        break missingId;
      }

      id = R.id.imgWalk6;
      ImageView imgWalk6 = ViewBindings.findChildViewById(rootView, id);
      if (imgWalk6 == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.vpWalkthough;
      // As with every lookup here, a null result means no view with this id was found under
      // rootView, which ends the bind.
      Theme8HorizontalInfiniteCycleViewPager vpWalkthough = ViewBindings.findChildViewById(rootView, id);
      if (vpWalkthough == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new FragmentWtBinding((RelativeLayout) rootView, btnGetStarted, frameLayout, imgWalk,
          imgWalk4, imgWalk5, imgWalk6, tvHeading, tvSubHeading, vpWalkthough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
