/*
 * Gives typed access to the sixteen required child views of the fragment_home layout through final
 * fields that are set once in a private constructor. inflate creates the tree, optionally adds it
 * to a parent, and passes the root to bind. bind looks up each child by id in a fixed order and
 * wraps the loading child in a LayoutLoadingBinding. It then either builds the instance or throws,
 * naming the first id it could not find. getRoot gives back the RelativeLayout that bind received.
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

import com.allaro.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container11;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final LinearLayout container4;

  /**
   * Holds the binding made from the child with id loading, not the view itself, so that child's
   * contents are reached through LayoutLoadingBinding.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartNewChat;

  @NonNull
  public final TextView tvStartNewChat11;

  @NonNull
  public final TextView tvStartNewChat3;

  @NonNull
  public final TextView tvStartNewChat4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle11;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Arguments are stored by position and many share a type. Swapping two of them in the call at
   * the end of bind, such as tvTitle and tvTitle11, still compiles but puts each view in the
   * other's field.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container11,
      @NonNull LinearLayout container2, @NonNull LinearLayout container3,
      @NonNull LinearLayout container4, @NonNull LayoutLoadingBinding loading,
      @NonNull TextView tvAppName, @NonNull TextView tvName, @NonNull TextView tvStartNewChat,
      @NonNull TextView tvStartNewChat11, @NonNull TextView tvStartNewChat3,
      @NonNull TextView tvStartNewChat4, @NonNull TextView tvTitle, @NonNull TextView tvTitle11,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container11 = container11;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.loading = loading;
    this.tvAppName = tvAppName;
    this.tvName = tvName;
    this.tvStartNewChat = tvStartNewChat;
    this.tvStartNewChat11 = tvStartNewChat11;
    this.tvStartNewChat3 = tvStartNewChat3;
    this.tvStartNewChat4 = tvStartNewChat4;
    this.tvTitle = tvTitle;
    this.tvTitle11 = tvTitle11;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built from a container and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below because inflating with attach set would return parent
    // rather than the new root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. Because id
    // is set before every search, it then holds the one that was missing, and the lookups after it
    // never run.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container11;
      LinearLayout container11 = ViewBindings.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built before the remaining ten lookups, so if one of them fails, this nested binding is
      // discarded with the rest.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.tvAppName;
      // The type comes from the assignment, so a view with this id that is not a TextView fails
      // here with ClassCastException instead of the missing-view error.
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartNewChat;
      TextView tvStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNewChat == null) {
        break missingId;
      }

      id = R.id.tvStartNewChat11;
      TextView tvStartNewChat11 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNewChat11 == null) {
        break missingId;
      }

      id = R.id.tvStartNewChat3;
      TextView tvStartNewChat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNewChat3 == null) {
        break missingId;
      }

      id = R.id.tvStartNewChat4;
      TextView tvStartNewChat4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNewChat4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle11;
      TextView tvTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle11 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // rootView is cast only after all sixteen children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, container1, container11, container2,
          container3, container4, binding_loading, tvAppName, tvName, tvStartNewChat,
          tvStartNewChat11, tvStartNewChat3, tvStartNewChat4, tvTitle, tvTitle11, tvTitle3, tvTitle4
          );
    }
    // Converts the id into a readable resource name, such as "com.allaro:id/tvTitle4",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
