/*
 * Binds the calendar fragment layout into eight typed references: a CalendarView from the
 * applandeo library, a LinearLayout, four TextViews, and the loading and toolbar includes. inflate
 * creates the tree detached and hands it to bind. bind checks every id in a fixed order and either
 * returns a complete instance or throws, naming the first missing id. The private constructor only
 * copies its arguments, so each field is set once and never reassigned.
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

import com.applandeo.materialcalendarview.CalendarView;
import com.allaro.R;

/**
 * Holds the views of R.layout.fragment_absent_calendar: the calendar and the card with the
 * tapped day's attendance.
 */
public final class FragmentAbsentCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's CalendarView, so the generic result of findChildViewById is assigned to
   * that class; a view of another class under this id raises ClassCastException inside bind.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ToolbarBinding mToolbar;

  /**
   * masuk, pulang, status and tanggal are plain TextViews; the binding sets no text on them and
   * only exposes them.
   */
  @NonNull
  public final TextView masuk;

  @NonNull
  public final TextView pulang;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tanggal;

  private FragmentAbsentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout content,
      @NonNull LayoutLoadingBinding loading, @NonNull ToolbarBinding mToolbar,
      @NonNull TextView masuk, @NonNull TextView pulang, @NonNull TextView status,
      @NonNull TextView tanggal) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.content = content;
    this.loading = loading;
    this.mToolbar = mToolbar;
    this.masuk = masuk;
    this.pulang = pulang;
    this.status = status;
    this.tanggal = tanggal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, is done by addView afterwards,
    // which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_absent_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // id names the view being searched for, so a break reports the first one missing.
    int id;
    // Eight lookups run in declaration order. For example, a layout lacking both content and
    // tanggal throws for content, the second id checked, and tanggal is never looked up.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Reached only when all eight lookups succeeded; the root cast assumes the layout's top
      // element is a RelativeLayout.
      return new FragmentAbsentCalendarBinding((RelativeLayout) rootView, calendarView, content,
          binding_loading, binding_mToolbar, masuk, pulang, status, tanggal);
    }
    // getResourceName returns the full name in package:type/entry form, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
