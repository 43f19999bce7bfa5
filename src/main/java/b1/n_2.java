package b1;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * R8's name for androidx.core's SoftwareKeyboardControllerCompat (its private view field is b):
 * the real controller for the view, with the view it was made for.
 */
public final class n_2 {
    public final SoftwareKeyboardControllerCompat controller;
    public View b;

    public n_2(View view) {
        this.controller = new SoftwareKeyboardControllerCompat(view);
        this.b = view;
    }
}
