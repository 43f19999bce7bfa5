/*
 * Builds a per-view-model Hilt component. Callers set a SavedStateHandle and a ViewModelLifecycle
 * through the chained setters, then call build. build checks both values and returns a
 * HiltViewModelFactoryMap whose nineteen providers are new SwitchingProviders on the application
 * component, with ids 0 to 18. Each setter rejects null at once through Objects.requireNonNull and
 * returns this builder. Every build call creates fresh provider objects, so two built components
 * share no provider instances, only the application component behind them.
 */
package api;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import emoji.startup.ArrowUpIconCache;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public ViewModelLifecycle lifecycle;
    public SavedStateHandle savedState;
    public final ApplicationComponent applicationComponent;

    public ViewModelComponentBuilderImpl(
            final ApplicationComponent applicationComponentParam,
            final ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
        applicationComponent = applicationComponentParam;
    }

    @Override
    public final ViewModelComponent build() {
        // Both checks run before anything is created, so calling build without first calling
        // savedStateHandle and viewModelLifecycle reaches them while the fields are still null.
        ArrowUpIconCache.checkRequired(savedState, SavedStateHandle.class);
        ArrowUpIconCache.checkRequired(lifecycle, ViewModelLifecycle.class);
        final HiltViewModelFactoryMap result = new HiltViewModelFactoryMap();
        // Id N goes to field providerN, and the third argument is 1 for all nineteen, unlike the 0
        // used for ApplicationComponent's two SwitchingProviders. The map getter relies on this
        // numbering; for example, provider8 is MainViewModel's entry.
        result.provider0 = new SwitchingProvider(applicationComponent, 0, 1);
        result.provider1 = new SwitchingProvider(applicationComponent, 1, 1);
        result.provider2 = new SwitchingProvider(applicationComponent, 2, 1);
        result.provider3 = new SwitchingProvider(applicationComponent, 3, 1);
        result.provider4 = new SwitchingProvider(applicationComponent, 4, 1);
        result.provider5 = new SwitchingProvider(applicationComponent, 5, 1);
        result.provider6 = new SwitchingProvider(applicationComponent, 6, 1);
        result.provider7 = new SwitchingProvider(applicationComponent, 7, 1);
        result.provider8 = new SwitchingProvider(applicationComponent, 8, 1);
        result.provider9 = new SwitchingProvider(applicationComponent, 9, 1);
        result.provider10 = new SwitchingProvider(applicationComponent, 10, 1);
        result.provider11 = new SwitchingProvider(applicationComponent, 11, 1);
        result.provider12 = new SwitchingProvider(applicationComponent, 12, 1);
        result.provider13 = new SwitchingProvider(applicationComponent, 13, 1);
        result.provider14 = new SwitchingProvider(applicationComponent, 14, 1);
        result.provider15 = new SwitchingProvider(applicationComponent, 15, 1);
        result.provider16 = new SwitchingProvider(applicationComponent, 16, 1);
        result.provider17 = new SwitchingProvider(applicationComponent, 17, 1);
        result.provider18 = new SwitchingProvider(applicationComponent, 18, 1);
        return result;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
        savedState = Objects.requireNonNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(
            final ViewModelLifecycle lifecycle) {
        this.lifecycle = Objects.requireNonNull(lifecycle);
        return this;
    }
}
