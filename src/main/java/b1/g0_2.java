package b1;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * R8's name for androidx.core's WindowInsetsControllerCompat.Impl20/Impl26 (package-private), the
 * pre-API-30 controller of a window: the real WindowInsetsControllerCompat of the window, which
 * picks that implementation below API 30.
 */
public final class g0_2 extends O1.u_2 {
    public g0_2(Window window) {
        super(new WindowInsetsControllerCompat(window, window.getDecorView()));
    }
}
