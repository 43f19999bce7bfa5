/*
 * Exposes WorkManager's non-public createSchedulers as a six-argument function value, so code that
 * expects a schedulers factory can receive it. The Method is found with getDeclaredMethod and made
 * accessible once at class initialisation. Every invocation of the function reuses it.
 */
package O1;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.functions.Function6;

/**
 * R8's name for WorkManager's function reference to its private createSchedulers (the default
 * schedulers factory of createWorkManager), which this calls by reflection.
 */
public final class t_2 {
    private static final Method CREATE_SCHEDULERS = createSchedulers();

    @SuppressWarnings("unchecked")
    public static final Function6<Context, Configuration, TaskExecutor, WorkDatabase, Trackers, Processor, List<Scheduler>> a =
            (context, configuration, taskExecutor, workDatabase, trackers, processor) -> {
                try {
                    // The null receiver matches a static function. The cast is unchecked, so a
                    // list of another element type would fail only where its elements are read.
                    return (List<Scheduler>) CREATE_SCHEDULERS.invoke(null, context, configuration, taskExecutor, workDatabase, trackers, processor);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Unchecked causes are rethrown unchanged, so a setup failure looks the same
                    // as from a direct call. A checked cause becomes IllegalStateException because
                    // Function6.invoke declares no checked exceptions.
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };

    private t_2() {
    }

    private static Method createSchedulers() {
        try {
            Method method = WorkManagerImplExtKt.class.getDeclaredMethod("createSchedulers", Context.class, Configuration.class,
                    TaskExecutor.class, WorkDatabase.class, Trackers.class, Processor.class);
            // Without setAccessible, invoke would throw IllegalAccessException for a function that
            // is not public.
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("WorkManagerImplExtKt.createSchedulers");
        }
    }
}
