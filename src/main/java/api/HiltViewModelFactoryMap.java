/*
 * Holds one SwitchingProvider per view-model class and exposes them as Hilt's view-model map,
 * keyed by fully qualified class name. ViewModelComponentBuilderImpl.build fills the nineteen
 * public provider fields before the map getter is used. The assisted map is always empty.
 */
package api;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class HiltViewModelFactoryMap extends ViewModelComponentBase {
    /**
     * Public and non-final because ViewModelComponentBuilderImpl.build assigns them after
     * construction, creating providerN with id N.
     */
    public SwitchingProvider provider0, provider1, provider10, provider11,
            provider12, provider13, provider14, provider15, provider16,
            provider17, provider18, provider2, provider3, provider4, provider5,
            provider6, provider7, provider8, provider9;

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so this returns the shared immutable empty
        // map.
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // The builder is made with 19, the number of entries that follow, and its a field is the
        // mutable map being filled.
        P3.c_2 builder = new P3.c_2(19);
        Map entries = builder.a;
        // Keys are full class names, so app.wallet.WalletViewModel and
        // app.tournament.WalletViewModel stay distinct. For example, app.ui2.MainViewModel maps to
        // provider8, the SwitchingProvider built with id 8.
        entries.put("app.ui2.IdentityViewModel", provider0);
        entries.put("app.ui2.TradeViewModel", provider1);
        entries.put("app.ui2.GmsViewModel", provider2);
        entries.put("app.ui2.GmsStrategyViewModel", provider3);
        entries.put("app.wallet.WalletViewModel", provider4);
        entries.put("app.ui2.PairingsViewModel", provider5);
        entries.put("app.ui2.TensorSniperViewModel2", provider6);
        entries.put("app.ui2.ListingViewModel", provider7);
        entries.put("app.ui2.MainViewModel", provider8);
        entries.put("app.ui2.ShopViewModel", provider9);
        entries.put("app.ui2.SwapViewModel", provider10);
        entries.put("app.ui2.TensorSniperViewModel", provider11);
        entries.put("app.ui2.HistoryViewModel", provider12);
        entries.put("app.tournament.WalletViewModel", provider13);
        entries.put("app.tournament.TournamentEntryViewModel", provider14);
        entries.put("app.ui2.SelectionViewModel", provider15);
        entries.put("app.animation.UpdateViewModel", provider16);
        entries.put("app.ui2.UserViewModel", provider17);
        entries.put("app.ui2.TierWatcherViewModel", provider18);
        // After nineteen puts the map is not empty, so it is wrapped unmodifiable to keep callers
        // from changing the lookup; LazyClassKeyMap.of then adapts the string-keyed map for
        // lookups by class.
        Map map = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);
        return LazyClassKeyMap.of(map);
    }
}
