package api;

/** Base of NoOpSingleton; it declares nothing. */
public abstract class NoOpLoader {
}
