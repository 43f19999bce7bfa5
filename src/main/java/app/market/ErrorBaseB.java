/*
 * Abstract base with no members besides the $stable constant.
 */
package app.market;

public abstract class ErrorBaseB {
    public static final int $stable = 0;
}
