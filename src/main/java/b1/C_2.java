package b1;

import android.view.View;

import java.util.WeakHashMap;

/**
 * R8's name for androidx.core's ViewCompat where its static state is read (a, the map of views to
 * their property animators, made on first use).
 */
public final class C_2 {
    public static WeakHashMap<View, Object> a;
}
