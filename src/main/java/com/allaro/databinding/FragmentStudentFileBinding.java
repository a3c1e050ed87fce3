/*
 * Binds the fragment_student_file layout: a RelativeLayout root holding an ImageView, a
 * ScrollView, a RecyclerView and two included layouts exposed through their own binding classes.
 * inflate creates the view tree and defers to bind. bind finds each child by id in a fixed order,
 * wraps the included ones in their nested bindings and builds the instance through the private
 * constructor, so every public field is non-null once an instance exists.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

public final class FragmentStudentFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyDataImg;

  /**
   * Wraps the included view with id loading rather than holding the view itself; that view is
   * reached through the nested binding's getRoot.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  @NonNull
  public final ScrollView rvContainer;

  @NonNull
  public final RecyclerView rvFile;

  private FragmentStudentFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyDataImg, @NonNull LayoutLoadingBinding loading,
      @NonNull ToolbarBinding mToolbar, @NonNull ScrollView rvContainer,
      @NonNull RecyclerView rvFile) {
    this.rootView = rootView;
    this.emptyDataImg = emptyDataImg;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.rvContainer = rvContainer;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a search returns null the break
    // leaves id naming exactly the first missing view, and later ids are never checked. For
    // example, with emptyDataImg and loading present but mToolbar absent, the search stops at
    // R.id.mToolbar and the message names that id.
    missingId: {
      id = R.id.emptyDataImg;
      ImageView emptyDataImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImg == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading view is turned into its nested binding here; an exception thrown by that bind
      // propagates as is and bypasses the message below.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.mToolbar;
      View mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

      id = R.id.rvContainer;
      ScrollView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; binding a view of another type
      // throws ClassCastException.
      return new FragmentStudentFileBinding((RelativeLayout) rootView, emptyDataImg, binding_loading,
          binding_mToolbar, rvContainer, rvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
