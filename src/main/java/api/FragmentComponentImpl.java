/*
 * Fragment component that forwards view-model factory requests to the activity-level
 * ViewComponentImpl, so fragments and their activity share one view-model key set, and creates a
 * new view builder on each request.
 */
package api;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl
    extends FragmentComponentBase {

  public final ViewComponentImpl viewComponentImpl;

  public FragmentComponentImpl(ApplicationComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewComponentImpl viewComponentImpl) {
    super();
    this.viewComponentImpl = viewComponentImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // ViewComponentImpl builds a new factory on each call, so this does too.
    return this.viewComponentImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new b1.ViewComponentBuilderImpl();
  }
}
