/*
 * Empty abstract base type; SubmittingState2 is one of its subtypes.
 */
package app.ui2;

public abstract class IdentityState {
}
