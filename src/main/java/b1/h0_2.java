package b1;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * R8's name for androidx.core's WindowInsetsControllerCompat.Impl30 (package-private), built for a
 * window: the real WindowInsetsControllerCompat of the window, which picks that implementation on
 * API 30 and later.
 */
public final class h0_2 extends O1.u_2 {
    public h0_2(Window window) {
        super(new WindowInsetsControllerCompat(window, window.getDecorView()));
    }
}
