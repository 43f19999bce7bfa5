/*
 * Holds one shared NoOpSingleton instance, created when the class loads.
 */
package api;

public final class NoOpSingleton extends NoOpLoader {
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
