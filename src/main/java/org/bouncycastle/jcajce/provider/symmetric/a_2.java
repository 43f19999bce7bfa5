package org.bouncycastle.jcajce.provider.symmetric;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.json.JSONObject;

/**
 * An R8-merged class of the app's outlines (nothing from Bouncy Castle): the tails of the inlined
 * Row/Column/Box layouts, data-class hashCode and toString steps, and string concatenations.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    /**
     * A scoped singleton binding of the component: its SwitchingProvider (type 0) in a
     * di.LazyProvider, built once. The classes are reached through the component's class loader:
     * this outline sits in a package that a host may load apart from the app's classes (Robolectric
     * keeps org.bouncycastle out of its sandbox).
     */
    public static <T> T d(Object component, int id) {
        try {
            ClassLoader loader = component.getClass().getClassLoader();
            Object provider = loader.loadClass("api.SwitchingProvider")
                .getConstructor(loader.loadClass("api.ApplicationComponent"), int.class, int.class)
                .newInstance(component, id, 0);
            Class<?> lazy = loader.loadClass("di.LazyProvider");
            Object binding = lazy.getConstructor().newInstance();
            lazy.getField("provider").set(binding, provider);
            return (T) binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** hashCode step: (Float.hashCode(value) + hash) * multiplier. */
    public static int a(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /** hashCode step: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int b(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** hashCode step: (Long.hashCode(value) + hash) * multiplier. */
    public static int c(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /** prefix + n + suffix. */
    public static String e(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** a + b + c. */
    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    /** json.put(key, value).toString(); message is the null-check text of toString(...). */
    public static String j(JSONObject json, String key, Object value, String message) {
        try {
            String text = json.put(key, value).toString();
            if (text == null) {
                throw new NullPointerException(message);
            }
            return text;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The tail of Updater.set(compositeKeyHash, SetCompositeKeyHash):
     * composer.updateRememberedValue(hash); composer.apply(hash, setter).
     */
    public static void q(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(applied, setter);
    }

    /** materializer(SkippableUpdater(composer), composer, changed); composer.startReplaceableGroup(key). */
    public static void r(int changed, Function3 materializer, Object skippableUpdater, Composer composer, int key) {
        materializer.invoke(skippableUpdater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Three group ends: endNode() where the flag is true, else endReplaceableGroup(). */
    public static void t(Composer composer, boolean first, boolean second, boolean third) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
    }

    /** Four group ends: endNode() where the flag is true, else endReplaceableGroup() (the end of Row/Column/Box). */
    public static void u(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    /** builder.append(a).append(b).append(c).append(d). */
    public static void w(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }
}
