/*
 * Activity-level component that builds child components and view-model factories: it keeps the
 * application and retained components, passes both into each fragment and view-model component
 * builder it creates, and lists the view-model classes the Hilt factory may build. Each builder
 * and factory call returns a new object.
 */
package api;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.Map;
import dagger.internal.LazyClassKeyMap;

public final class ViewComponentImpl
    extends ActivityComponentImpl {

  /**
   * Same object as this, passed on to fragment component builders.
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
    // The factory gets the current key set plus a new view-model component builder tied to both
    // parent components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentBuilderImpl(this.appComponent, this.activityRetainedComponentImpl));
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(this.appComponent, this.activityRetainedComponentImpl);
  }

  @Override
  public final Map getViewModelKeys() {
    // The initial size of 19 matches the nineteen keys added below.
    P3.c_2 keysBuilder = new P3.c_2(19);
    Boolean present = Boolean.TRUE;
    Map keys = keysBuilder.a;
    // Keys are fully qualified class names; a view model left out of this set is not treated as a
    // Hilt view model by the factory.
    keys.put("app.ui2.IdentityViewModel", present);
    keys.put("app.ui2.TradeViewModel", present);
    keys.put("app.ui2.GmsViewModel", present);
    keys.put("app.ui2.GmsStrategyViewModel", present);
    keys.put("app.wallet.WalletViewModel", present);
    keys.put("app.ui2.PairingsViewModel", present);
    keys.put("app.ui2.TensorSniperViewModel2", present);
    keys.put("app.ui2.ListingViewModel", present);
    keys.put("app.ui2.MainViewModel", present);
    keys.put("app.ui2.ShopViewModel", present);
    keys.put("app.ui2.SwapViewModel", present);
    keys.put("app.ui2.TensorSniperViewModel", present);
    keys.put("app.ui2.HistoryViewModel", present);
    keys.put("app.tournament.WalletViewModel", present);
    keys.put("app.tournament.TournamentEntryViewModel", present);
    keys.put("app.ui2.SelectionViewModel", present);
    keys.put("app.animation.UpdateViewModel", present);
    keys.put("app.ui2.UserViewModel", present);
    keys.put("app.ui2.TierWatcherViewModel", present);
    // The map always has entries here, so the read-only view is used; LazyClassKeyMap lets lookups
    // by Class be matched against these name strings.
    Map keyMap = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
    return LazyClassKeyMap.of(keyMap);
  }

  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new b1.ViewComponentBuilderImpl();
  }
}
