package D2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dagger.internal.Preconditions;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * R8 merged these statics into one class: dagger's Preconditions.checkNotNullFromProvides,
 * firebase-messaging's proxy-notification preferences (ProxyNotificationPreferences.getPreference,
 * package-private, so done here as it does), Tasks.forResult and the material Refresh icon.
 */
public final class a_2 {
    private a_2() {
    }

    /** Preconditions.checkNotNullFromProvides(reference). */
    public static <T> T u(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    /** The firebase-messaging preferences of the application. */
    public static SharedPreferences r0(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /** Tasks.forResult(result). */
    public static <T> Task<T> j0(T result) {
        return Tasks.forResult(result);
    }

    /** Icons.Filled.Refresh. */
    public static ImageVector s0() {
        return RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }
}
