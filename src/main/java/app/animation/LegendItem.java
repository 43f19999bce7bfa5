package app.animation;

/**
 * One slot of a screen's layout order: a block (BlockItem) or the screen's list body (EmptyItem).
 */
public abstract class LegendItem {
}
