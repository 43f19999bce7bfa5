/*
 * Provides one shared instance of a StateBaseA subclass that adds no members.
 */
package app.ui2;

public final class DefaultScheme extends StateBaseA {
    public static final DefaultScheme INSTANCE = new DefaultScheme();
}
