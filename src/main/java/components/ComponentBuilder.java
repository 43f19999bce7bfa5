/*
 * Builds one of two child components from the parent component it holds, chosen by kind. The two
 * setters record the argument a build needs, rejecting null, and return the builder so calls
 * chain. build() checks that the needed argument was set before creating the component. Kind 10
 * needs savedStateHandleHolder() first; any other kind needs service().
 */
package components;

import android.app.Service;
import api.ActivityRetainedComponentImpl;
import api.ApplicationComponent;
import api.ServiceComponentImpl;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * The singleton component's two child-component builders in one class, as R8 merged them: kind 10
 * builds the activity-retained component, kind 11 the service component.
 */
public final class ComponentBuilder implements ActivityRetainedComponentBuilder, ServiceComponentBuilder {

    public final ApplicationComponent singletonComponent;
    public final int kind;
    public SavedStateHandleHolder savedStateHandleHolder;
    public Service service;

    public ComponentBuilder(ApplicationComponent singletonComponent, int kind) {
        this.singletonComponent = singletonComponent;
        this.kind = kind;
    }

    @Override
    public ComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ComponentBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public BuiltComponent build() {
        // Any kind other than 10 falls through to the service branch, so such a builder fails in
        // build() unless service() was called.
        if (kind == 10) {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(singletonComponent);
        }
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl(singletonComponent);
    }
}
