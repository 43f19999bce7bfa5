/*
 * Memberless IdentityState case exposed as one shared INSTANCE and compared by reference.
 */
package app.ui2;

public final class EmptyMintState extends IdentityState {
    public static final EmptyMintState INSTANCE = new EmptyMintState();
}
