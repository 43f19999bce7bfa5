package T2;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * R8's name for Tink's TinkFipsUtil as its inlined callers read it: the private logger (a) and the
 * private isRestrictedToFips flag (b), the library's own objects.
 */
public final class a_2 {
    public static final Logger a = (Logger) field("logger");
    public static final AtomicBoolean b = (AtomicBoolean) field("isRestrictedToFips");

    private a_2() {
    }

    private static Object field(String name) {
        try {
            Field field = TinkFipsUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
