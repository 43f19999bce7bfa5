package components;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;

/**
 * What ComponentBuilder.build() returns: a component of either of its kinds (activity-retained or
 * service), as R8 merged the two builders into one class.
 */
public interface BuiltComponent extends ActivityRetainedComponent, ServiceComponent {
}
