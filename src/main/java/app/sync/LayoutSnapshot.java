package app.sync;

/**
 * The layout snapshot an IndexedLongSource resolves its values within.
 */
public interface LayoutSnapshot {
}
