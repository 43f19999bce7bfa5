package K;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** R8-merged EffectsKt (androidx.compose.runtime), in the argument order the decompiled callers use. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class I_2 {
    private I_2() {
    }

    /** DisposableEffect(key1, effect). */
    public static void a(Object key1, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, effect, composer, 0);
    }

    /** LaunchedEffect(key1, block). */
    public static void b(Composer composer, Function2 block, Object key1) {
        EffectsKt.LaunchedEffect(key1, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void c(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** The scope that rememberCoroutineScope() keeps: createCompositionCoroutineScope(EmptyCoroutineContext). */
    public static CoroutineScope f(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }
}
