/*
 * Singleton subtype of ScanSelection, shared through INSTANCE, with no state.
 */
package app.ui2;

public final class EmptyInstance extends ScanSelection {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
