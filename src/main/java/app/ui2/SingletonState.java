/*
 * ErrorBase subtype with one shared instance exposed through INSTANCE.
 */
package app.ui2;

public final class SingletonState extends ErrorBase {
    public static final SingletonState INSTANCE = new SingletonState();
}
