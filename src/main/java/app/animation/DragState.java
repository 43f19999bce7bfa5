package app.animation;

/**
 * The drag state of the reorderable list: IdleDrag, DraggingList or DraggingItem.
 */
public abstract class DragState {
}
