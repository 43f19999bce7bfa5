/*
 * Contract for asking an ancestor to bring a child's bounds into view as a suspending call.
 */
package app.relocation;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import app.layout.Coordinates;

public interface BringIntoViewResponder {

    Object bringChildIntoView(Coordinates childCoordinates, Function0 boundsProvider, Continuation continuation);
}
