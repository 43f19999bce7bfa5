/*
 * Idle state exposed as one shared instance in INSTANCE.
 */
package app.ui2;

public final class Idle extends BaseState {
    public static final Idle INSTANCE = new Idle();
}
