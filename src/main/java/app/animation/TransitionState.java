/*
 * The base type for the Entering, Exiting, Flying, Sitting and Null transition states.
 */
package app.animation;

public abstract class TransitionState {
}
