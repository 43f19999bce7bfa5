/*
 * Destination keys for seven routes, each built from its route string. The constructor passes any
 * Serializable straight to Destination.
 */
package app.animation;

import java.io.Serializable;

import app.navigation.Destination;

public final class PrefKey extends Destination {

    public static final PrefKey CARDS = new PrefKey("cards");

    public static final PrefKey DECK = new PrefKey("deck");

    public static final PrefKey GMST = new PrefKey("gmst");

    public static final PrefKey PREDICT = new PrefKey("predict");

    public static final PrefKey SHOP = new PrefKey("shop");

    public static final PrefKey TOOLS = new PrefKey("tools");

    public static final PrefKey USER = new PrefKey("user");

    public PrefKey(Serializable serializable) {
        super(serializable);
    }
}
