/*
 * Exposes one shared instance through INSTANCE; the class declares no other members.
 */
package app.ui2;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
