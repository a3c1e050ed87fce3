/*
 * Caches the four child views of a student-file row, found once when the row is bound. Both
 * inflate overloads inflate R.layout.item_file_siswa and pass its root to bind. bind searches for
 * illustration, name, unduh and unggah in that order and stops at the first one that is absent.
 * Only when all four exist does the private constructor store them with the LinearLayout root that
 * getRoot returns.
 */
package com.allaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allaro.R;

/**
 * Binds R.layout.item_file_siswa: one student file with its illustration, name and the download
 * and upload buttons.
 */
public final class ItemFileSiswaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final TextView name;

    @NonNull
    public final Button unduh;

    @NonNull
    public final Button unggah;

    /**
     * The argument order must match the call in bind: unduh and unggah share the Button type, so
     * swapping them still compiles but wires each field to the other button.
     */
    private ItemFileSiswaBinding(@NonNull LinearLayout rootView, @NonNull ImageView illustration,
            @NonNull TextView name, @NonNull Button unduh, @NonNull Button unggah) {
        this.rootView = rootView;
        this.illustration = illustration;
        this.name = name;
        this.unduh = unduh;
        this.unggah = unggah;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileSiswaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileSiswaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_file_siswa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileSiswaBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break leaves it on the first absent view. Views
        // found before that point are dropped along with the half-built row.
        missingId: {
            id = R.id.illustration;
            ImageView illustration = ViewBindings.findChildViewById(rootView, id);
            if (illustration == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.unduh;
            Button unduh = ViewBindings.findChildViewById(rootView, id);
            if (unduh == null) {
                break missingId;
            }

            id = R.id.unggah;
            Button unggah = ViewBindings.findChildViewById(rootView, id);
            if (unggah == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new ItemFileSiswaBinding((LinearLayout) rootView, illustration, name, unduh, unggah);
        }
        // The exception carries the resource name of the missing ID, which is easier to trace back
        // to the layout than the int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
