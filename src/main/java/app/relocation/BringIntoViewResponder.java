package app.relocation;

import app.coroutines.Continuation;

import app.functions.Function0;

import app.layout.Coordinates;

public interface BringIntoViewResponder {

    /**
     * Suspending. An implementation may return COROUTINE_SUSPENDED instead of a finished result.
     */
    Object bringChildIntoView(Coordinates childCoordinates, Function0 boundsProvider, Continuation continuation);
}
