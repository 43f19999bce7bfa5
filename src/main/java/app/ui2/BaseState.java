package app.ui2;

/** Base of the stateless screen states (Idle). */
public abstract class BaseState {
}
