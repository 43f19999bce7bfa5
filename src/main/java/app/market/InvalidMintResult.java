package app.market;

public final class InvalidMintResult
extends StateBase {
    public static final int $stable = 0;
    /**
     * The class has no fields, so one shared instance covers every use.
     */
    public static final InvalidMintResult INSTANCE = new InvalidMintResult();
}
