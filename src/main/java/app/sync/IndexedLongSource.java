/*
 * Supplies a long for a given index within a LayoutSnapshot.
 */
package app.sync;

public interface IndexedLongSource {
    long resolveLong(LayoutSnapshot scope, int index);
}
