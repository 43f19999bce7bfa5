/*
 * Abstract base gathering the interfaces the singleton component must satisfy: Hilt's singleton
 * component type, its entry points for the fragment context fix and the retained-component and
 * service-component builders, the generated-component marker, and the app's own entry points,
 * including the AppEntryPoint that hiltInternalInject casts to.
 */
package api;

import app.animation.SingletonEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent,
    AppEntryPoint,
    SingletonEntryPoint,
    app.ui2.AppStatusViewModel.Singletons
{
}
