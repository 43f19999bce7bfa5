/*
 * Declares a shared AbstractEvent instance, INSTANCE, with no fields or behavior of its own.
 */
package app.ui2;

public final class FallbackSingleton extends AbstractEvent {
    public static final FallbackSingleton INSTANCE = new FallbackSingleton();
}
