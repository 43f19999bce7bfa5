package api;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Stateless provider that delegates to Hilt's factory for the activity-retained lifecycle.
 */
public final class ActivityRetainedLifecycleProvider
    implements P3.d_2 {

  public ActivityRetainedLifecycleProvider() {
    super();
  }

  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
