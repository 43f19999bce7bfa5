package A3;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * R8's name for the runnable of firebase-messaging's ProxyNotificationInitializer
 * .setEnableProxyNotification: it sets or clears the notification delegate for the app and
 * completes the task source. The package-private initializer's body is called by reflection.
 */
public final class C_2 implements Runnable {
    private final Context context;
    private final boolean enable;
    private final TaskCompletionSource<Void> completion;

    public C_2(Context context, boolean enable, TaskCompletionSource<Void> completion) {
        this.context = context;
        this.enable = enable;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            Class<?> initializer = Class.forName("com.google.firebase.messaging.ProxyNotificationInitializer");
            Method body = initializer.getDeclaredMethod("lambda$setEnableProxyNotification$0", Context.class, boolean.class,
                    TaskCompletionSource.class);
            body.setAccessible(true);
            body.invoke(null, context, enable, completion);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
