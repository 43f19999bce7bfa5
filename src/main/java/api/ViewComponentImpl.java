package api;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.Map;
import dagger.internal.LazyClassKeyMap;

/**
 * Activity-level component despite its name: it extends ActivityComponentBase and builds fragment,
 * view and view-model components.
 */
public final class ViewComponentImpl
    extends ActivityComponentImpl {

  /**
   * Alias for this, passed to fragment builders as their parent component.
   */
  public final ViewComponentImpl selfComponent = this;

  public final ApplicationComponent appComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewComponentImpl(ApplicationComponent appComponent, ActivityRetainedComponentImpl impl) {
    super();
    this.appComponent = appComponent;
    this.activityRetainedComponentImpl = impl;
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return new A3.FragmentComponentBuilderImpl(this.appComponent, this.activityRetainedComponentImpl, this.selfComponent);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Map viewModelKeys = this.getViewModelKeys();
    // Each call creates a fresh view-model builder. Only the keys from getViewModelKeys are
    // treated as Hilt view models.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentBuilderImpl(this.appComponent, this.activityRetainedComponentImpl));
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(this.appComponent, this.activityRetainedComponentImpl);
  }

  @Override
  public final Map getViewModelKeys() {
    // The argument 19 equals the number of keys added below, so the two must change together.
    P3.c_2 keysBuilder = new P3.c_2(19);
    Boolean present = Boolean.TRUE;
    Map keys = keysBuilder.a;
    keys.put("O4.j", present);
    keys.put("O4.j0", present);
    keys.put("O4.w0", present);
    keys.put("O4.u2", present);
    keys.put("M4.B", present);
    keys.put("O4.L3", present);
    keys.put("O4.G4", present);
    keys.put("O4.l7", present);
    keys.put("O4.M7", present);
    keys.put("O4.i8", present);
    keys.put("O4.m9", present);
    keys.put("O4.Fc", present);
    keys.put("O4.pd", present);
    keys.put("J4.q", present);
    keys.put("J4.Q", present);
    keys.put("O4.Ld", present);
    keys.put("N4.J0", present);
    keys.put("O4.xe", present);
    keys.put("O4.He", present);
    // The returned map is read-only. An empty key set yields the shared empty map instead.
    Map keyMap = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
    return LazyClassKeyMap.of(keyMap);
  }

  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new b1.ViewComponentBuilderImpl();
  }
}
