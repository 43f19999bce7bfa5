/*
 * Bundles the activity-retained component type, the Hilt entry points for building activity
 * components and reading the retained lifecycle, and the generated-component marker into one
 * abstract base that ActivityRetainedComponentImpl extends.
 */
package api;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase implements
    ActivityRetainedComponent,
    components.BuiltComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent
{
}
