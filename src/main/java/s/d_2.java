/*
 * Static forwarders to animation-core's infinite transition and spec builders, with the composer,
 * changed flags and default masks passed explicitly. Their types chain: n remembers a transition,
 * p builds a tween, m wraps it in an infinite repeatable spec, and e animates a float with that
 * spec. infiniteRepeatable is reached through a Method resolved once at class load, and call()
 * rethrows the target's own exceptions.
 */
package s;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * R8-merged statics of animation-core: InfiniteTransitionKt and AnimationSpecKt.
 * infiniteRepeatable-9IiC70o$default has a mangled JVM name and is looked up by it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    // Looked up during class initialisation, so a missing name makes the class fail to load with
    // NoSuchMethodError.
    private static final Method INFINITE_REPEATABLE = method(AnimationSpecKt.class,
            "infiniteRepeatable-9IiC70o$default", DurationBasedAnimationSpec.class, RepeatMode.class, long.class,
            int.class, Object.class);

    private d_2() {
    }

    /** transition.animateFloat(initialValue, targetValue, animationSpec, label). */
    public static State e(InfiniteTransition transition, float initialValue, float targetValue,
            InfiniteRepeatableSpec animationSpec, String label, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, animationSpec, label, composer,
                changed, defaults);
    }

    /**
     * infiniteRepeatable(animation, repeatMode): repeatMode as R8's unboxed enum (ordinal + 1); mask
     * bit 2 set leaves repeatMode at Restart, the start offset stays at its default.
     */
    public static InfiniteRepeatableSpec m(DurationBasedAnimationSpec animation, int repeatMode, int mask) {
        // Example: repeatMode 2 with mask 0 picks values()[1], which is Reverse; repeatMode 0 or
        // mask bit 2 gives Restart.
        RepeatMode mode = (mask & 2) != 0 || repeatMode == 0 ? RepeatMode.Restart : RepeatMode.values()[repeatMode - 1];
        // Mask 4 marks the start offset as defaulted, so the bridge ignores the 0L passed; the
        // trailing null is the bridge's unused marker argument.
        return (InfiniteRepeatableSpec) call(INFINITE_REPEATABLE, animation, mode, 0L, 4, null);
    }

    /** rememberInfiniteTransition(label). */
    public static InfiniteTransition n(String label, Composer composer, int changed) {
        // The trailing 0 is the defaults mask, so the label is used as given.
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    /** tween(durationMillis, delayMillis, easing); mask bit 2 leaves the delay at 0. */
    public static TweenSpec p(int durationMillis, int delayMillis, Easing easing, int mask) {
        // Example: p(300, 100, easing, 2) starts at once, while mask 0 waits 100 ms.
        return AnimationSpecKt.tween(durationMillis, (mask & 2) != 0 ? 0 : delayMillis, easing);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so that callers see the animation library's own exception rather than the
            // reflective wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
