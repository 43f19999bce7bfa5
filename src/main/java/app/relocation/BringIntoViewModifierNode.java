/*
 * Base modifier node that records the coordinates given at each placement and owns a responder
 * bound to itself. Readers go through getAttachedCoordinates, which hides coordinates that have
 * since become detached.
 */
package app.relocation;

import app.layout.Coordinates;

import app.locals.LocalProviderNode;

import app.modifier.ModifierNode;

import app.node.CoordinatesAwareNode;
import app.node.FlagKind;

public abstract class BringIntoViewModifierNode extends ModifierNode implements LocalProviderNode, FlagKind, CoordinatesAwareNode {

    public Coordinates layoutCoordinates;

    /**
     * Field initializers run before any subclass constructor body, so the responder exists and
     * points at this node from the start.
     */
    public final BringIntoViewResponderImpl responder = new BringIntoViewResponderImpl(this);

    @Override
    public final void onCoordinatesPlaced(Coordinates layoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates;
    }

    /**
     * Returns the stored coordinates only while they are attached.
     */
    public final Coordinates getAttachedCoordinates() {
        Coordinates layoutCoordinates = this.layoutCoordinates;
        if (layoutCoordinates == null || !layoutCoordinates.isAttached()) {
            return null;
        }
        return layoutCoordinates;
    }
}
