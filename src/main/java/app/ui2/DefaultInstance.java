/*
 * Singleton subtype of BaseIdle, shared through INSTANCE, with no state.
 */
package app.ui2;

public final class DefaultInstance extends BaseIdle {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
