/*
 * Holds typed references to the views of the fragment_menu_host layout, whose root is a
 * DrawerLayout. The inflate overloads build the view tree from the layout resource and hand it to
 * bind. bind looks up each required child by id in a fixed order and wraps the sidebar and toolbar
 * includes in their own binding types. Instances are created only through bind, so every public
 * field is set once construction returns, and a missing view ends in an exception instead.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;
import com.allaro.utils.theme3bottomnavigation.BottomNavigation;

public final class FragmentMenuHostBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BottomNavigation bottomNavigation;

    @NonNull
    public final LinearLayout drawer;

    @NonNull
    public final Theme10LayoutSidebarBinding drawerLay;

    /**
     * Same object as the root view, because bind fills it by casting rootView rather than by
     * looking up a child id.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ToolbarBinding hostToolbar;

    private FragmentMenuHostBinding(@NonNull DrawerLayout rootView,
            @NonNull BottomNavigation bottomNavigation, @NonNull LinearLayout drawer,
            @NonNull Theme10LayoutSidebarBinding drawerLay, @NonNull DrawerLayout drawerLayout,
            @NonNull ToolbarBinding hostToolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.drawer = drawer;
        this.drawerLay = drawerLay;
        this.drawerLayout = drawerLayout;
        this.hostToolbar = hostToolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters; passing attachToParent as true requires a non-null parent, since addView is
        // then called on it.
        View root = inflater.inflate(R.layout.fragment_menu_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuHostBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break out of this block leaves id at the first
        // required view that was not found; for example, if drawer is absent, bottomNavigation
        // resolves and id is R.id.drawer when the break runs.
        missingId: {
            id = R.id.bottomNavigation;
            BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.drawer;
            LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.drawerLay;
            View drawerLay = ViewBindings.findChildViewById(rootView, id);
            if (drawerLay == null) {
                break missingId;
            }
            Theme10LayoutSidebarBinding binding_drawerLay = Theme10LayoutSidebarBinding.bind(drawerLay);

            // findChildViewById searches only the root's children, so the root DrawerLayout is
            // taken by casting rootView; a root of any other type throws ClassCastException here.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.hostToolbar;
            View hostToolbar = ViewBindings.findChildViewById(rootView, id);
            if (hostToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_hostToolbar = ToolbarBinding.bind(hostToolbar);

            return new FragmentMenuHostBinding((DrawerLayout) rootView, bottomNavigation, drawer,
                    binding_drawerLay, drawerLayout, binding_hostToolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends with something like <package>:id/drawer instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
