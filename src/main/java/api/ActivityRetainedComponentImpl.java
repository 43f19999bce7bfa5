/*
 * Implements the activity-retained component: it keeps the application component, hands out
 * builders for activity components, and serves one retained lifecycle per instance.
 */
package api;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl
    extends ActivityRetainedComponentBase {

  public final ActivityRetainedComponentImpl selfComponent = this;

  public final ApplicationComponent singletonComponent;

  public final Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent) {
    super();
    this.singletonComponent = singletonComponent;
    // DoubleCheck memoizes the provider, so every call to getActivityRetainedLifecycle on this
    // component returns the same lifecycle object.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder tied to both the singleton component and this component.
    return new A1.ActivityComponentBuilderImpl(28, this.singletonComponent, this.selfComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    Object lifecycle = this.lifecycleProvider.get();
    return (ActivityRetainedLifecycle) lifecycle;
  }
}
