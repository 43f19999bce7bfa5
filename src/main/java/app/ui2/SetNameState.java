/*
 * A coroutine body that receives a String and replaces the MainViewModel state with a
 * SettingsUiState copy carrying that string. The value passes from invoke through create into the
 * name field, and the body reads it back and writes it through a compare-and-set loop.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetNameState extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument and read when the body runs.
     */
    public Object name;
    public final MainViewModel model;

    public SetNameState(MainViewModel model, Continuation continuation) {
        super(2, continuation);
	this.model = model;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
	SetNameState setName = new SetNameState(this.model, continuation);	
	setName.name = obj;
        return setName;
    }


    @Override
    public final Object invoke(Object value, Object obj2) {
        // The first argument must be a String, or this cast throws ClassCastException.
        return ((SetNameState)this.create((String)value, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        a.a_2.G0(obj);
	String name = (String)this.name;

	MutableStateFlow state = model.state;
	// If another writer replaces the state between the read and the write, it rereads and rebuilds
	// the copy, so that write is kept.
	while (true) {
		Object old = state.getValue();
		SettingsUiState new_ = SettingsUiState.copy((SettingsUiState)old, null, null, null, null, 0.0f, null, false, false, 0.0f, false, 0.0f, 0.0f, 0.0f, (String)this.name, 16777215);
		if (state.compareAndSet(old, new_))
			return Unit.INSTANCE;
	}
    }
}
