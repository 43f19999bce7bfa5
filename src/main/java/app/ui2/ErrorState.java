/*
 * Memberless BaseIdle case exposed as one shared INSTANCE and compared by reference.
 */
package app.ui2;

public final class ErrorState extends BaseIdle {
    public static final ErrorState INSTANCE = new ErrorState();
}
