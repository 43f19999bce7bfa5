/*
 * Declares a shared ScanSelection instance, INSTANCE, that adds no fields or methods.
 */
package app.ui2;

public final class EmptyStateSingleton extends ScanSelection {
    public static final EmptyStateSingleton INSTANCE = new EmptyStateSingleton();
}
