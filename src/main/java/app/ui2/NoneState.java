/*
 * Memberless PaymentResult case exposed as one shared INSTANCE and compared by reference.
 */
package app.ui2;

public final class NoneState extends PaymentResult {
    public static final NoneState INSTANCE = new NoneState();
}
