package O1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * R8 merged androidx.core's WindowInsetsControllerCompat.Impl (the instance part: the bridges
 * b1.h0_2 and b1.g0_2 are its API 30 and older forms, over the real WindowInsetsControllerCompat)
 * with unrelated statics: EnumEntriesKt.enumEntries, LazyKt.lazy, ComparisonsKt.compareValues and
 * compose-ui's Dialog.
 */
public class u_2 {
    protected final WindowInsetsControllerCompat controller;

    protected u_2(WindowInsetsControllerCompat controller) {
        this.controller = controller;
    }

    /** setAppearanceLightStatusBars. */
    public void n0(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    /** setAppearanceLightNavigationBars. */
    public void m0(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }

    /** EnumEntriesKt.enumEntries(entries). */
    public static <E extends Enum<E>> EnumEntries<E> U(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /** LazyKt.lazy(initializer). */
    public static <T> Lazy<T> j0(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** ComparisonsKt.compareValues(a, b). */
    public static <T extends Comparable<?>> int Q(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** Dialog(onDismissRequest, properties, content) with the caller's composer and changed flags. */
    public static void f(Function0<Unit> onDismissRequest, DialogProperties properties,
            Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, (Function2<Composer, Integer, Unit>) content, composer, changed, 0);
    }
}
