/*
 * Supplies an activity-retained lifecycle by delegating each get to Hilt's lifecycle-module
 * factory; nothing is cached here, so ActivityRetainedComponentImpl wraps it in DoubleCheck to
 * keep one instance.
 */
package api;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider
    implements Provider {

  public ActivityRetainedLifecycleProvider() {
    super();
  }

  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
