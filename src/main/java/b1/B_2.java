package b1;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * R8's name for androidx.core's ViewCompat.UnhandledKeyEventManager (not visible outside its
 * library), kept on a view under R.id.tag_unhandled_key_event_manager: the views holding listeners
 * (a), the captured key targets by key code (b), the last dispatched event (c), and the shared list
 * of views with listeners (d).
 */
public final class B_2 {
    public static final ArrayList<WeakReference<View>> d = new ArrayList<>();

    public WeakHashMap<View, Boolean> a;
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;
}
