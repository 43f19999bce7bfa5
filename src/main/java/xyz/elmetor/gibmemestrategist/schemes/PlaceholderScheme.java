/*
 * A stateless singleton exposed through INSTANCE, with no other members.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class PlaceholderScheme {
    public static final int $stable = 0;
    public static final PlaceholderScheme INSTANCE = new PlaceholderScheme();

}
