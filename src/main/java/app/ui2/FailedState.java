/*
 * Memberless ResultBase case exposed as one shared INSTANCE and compared by reference.
 */
package app.ui2;

public final class FailedState extends ResultBase {
    public static final FailedState INSTANCE = new FailedState();
}
