/*
 * A TransitionState with no target, shared through one INSTANCE.
 */
package app.animation;

public final class NullState extends TransitionState {

    public static final NullState INSTANCE = new NullState();
}
