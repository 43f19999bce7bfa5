/*
 * A legend entry without any data, reached through its one shared INSTANCE.
 */
package app.animation;

public final class EmptyItem extends LegendItem {

    public static final EmptyItem INSTANCE = new EmptyItem();
}
