/*
 * Fallback responder that reads the hosting Android view from the node's LocalView. It offsets the
 * child's bounds by the child's position and asks the view to scroll that rectangle on screen. It
 * returns Unit right away and never suspends.
 */
package app.relocation;

import kotlin.Unit;

import app.compose.ViewLocal;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import app.geometry.BoundsRect;

import app.layout.ComposeUiFactory;
import app.layout.Coordinates;

import app.node.LocalReader;

import app.platform.AndroidLocals;

import android.graphics.Rect;
import android.view.View;

public final class BringIntoViewResponderImpl implements BringIntoViewResponder {

    public final BringIntoViewModifierNode node;

    @Override
    public final Object bringChildIntoView(Coordinates layoutCoordinates, Function0 boundsProvider, Continuation continuation) {
        ViewLocal localView = AndroidLocals.LocalView;
        View view = (View) LocalReader.read(this.node, localView);
        long position = ComposeUiFactory.positionOf(layoutCoordinates);
        BoundsRect bounds = (BoundsRect) boundsProvider.invoke();
        // A null bounds result skips the request entirely.
        BoundsRect translated = bounds != null ? bounds.translate(position) : null;
        if (translated != null) {
            // The float edges are truncated to ints, so 10.7 becomes 10. Passing false for
            // immediate lets the parent scroll smoothly instead of jumping.
            view.requestRectangleOnScreen(new Rect((int) translated.left, (int) translated.top, (int) translated.right, (int) translated.bottom), false);
        }
        return Unit.INSTANCE;
    }

    public BringIntoViewResponderImpl(BringIntoViewModifierNode node) {
        this.node = node;
    }
}
