/*
 * Class with one shared instance, INSTANCE, and no fields or methods.
 */
package app.ui2;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
