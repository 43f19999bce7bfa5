/*
 * Scroll-backed node that publishes itself as the value of LocalBringIntoViewSpec through a
 * one-entry local map. When a child asks to be shown, bringChildIntoView runs a coroutine scope
 * block with the child's coordinates, bounds provider and an action. boundsInNode converts
 * child-local bounds into this node's space.
 */
package app.relocation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import app.geometry.BoundsRect;

import app.intrinsics.CoroutineSignal;

import app.layout.Coordinates;

import app.localmap.LocalMap;

import app.locals.LocalKey;
import app.locals.SingleLocalMap;

import app.offsets.OffsetUtils;

import androidx.compose.foundation.ScrollState;

import app.wallet.ActionLambda;

import kotlinx.coroutines.CoroutineScopeKt;

public final class BringIntoViewNodeImpl extends BringIntoViewModifierNode implements BringIntoViewResponder {

    public final ScrollState scrollState;

    public final SingleLocalMap locals;

    public BringIntoViewNodeImpl(ScrollState scrollState) {
        this.scrollState = scrollState;
        LocalKey localBringIntoViewSpec = BringIntoViewDefaults.LocalBringIntoViewSpec;
        SingleLocalMap localMap = new SingleLocalMap(localBringIntoViewSpec);
        // Setting the map's value to this node means descendants reading LocalBringIntoViewSpec
        // here get this node instead of the key's default.
        localMap.valueState.setValue(this);
        this.locals = localMap;
    }

    /**
     * Maps the child's bounds into this node's coordinates; null when either side is detached
     * or the child has no bounds.
     */
    public static final BoundsRect boundsInNode(BringIntoViewNodeImpl node, Coordinates childCoordinates, Function0 boundsProvider) {
        Coordinates nodeCoordinates = node.getAttachedCoordinates();
        BoundsRect result = null;
        if (nodeCoordinates != null) {
            // A detached child is treated as missing, which yields null without calling
            // boundsProvider.
            if (!childCoordinates.isAttached()) {
                childCoordinates = null;
            }
            if (childCoordinates != null) {
                BoundsRect childBounds = (BoundsRect) boundsProvider.invoke();
                if (childBounds != null) {
                    // The box places the child relative to this node. Shifting the child's own
                    // bounds by its top-left corner moves them into this node's space: bounds
                    // (0,0,10,10) with the child at (5,20) become (5,20,15,30).
                    BoundsRect childBox = nodeCoordinates.localBoundingBoxOf(childCoordinates, false);
                    result = childBounds.translate(OffsetUtils.pack(childBox.left, childBox.top));
                }
            }
        }
        return result;
    }

    @Override
    public final Object bringChildIntoView(Coordinates childCoordinates, Function0 boundsProvider, Continuation continuation) {
        ActionLambda action = new ActionLambda(this, childCoordinates, boundsProvider);
        Object outcome = CoroutineScopeKt.coroutineScope(
                new BringIntoViewScopeBlock(this, childCoordinates, boundsProvider, action, null), continuation);
        // If the scope suspended, the marker is returned so the caller suspends too. Otherwise
        // completion is reported as Unit.
        if (outcome == CoroutineSignal.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final LocalMap getLocals() {
        return this.locals;
    }
}
