/*
 * Stateless BidStep variant, exposed as one shared INSTANCE.
 */
package app.wallet;

public final class EmptyPopupState extends BidStep {
    public static final EmptyPopupState INSTANCE = new EmptyPopupState();
}
