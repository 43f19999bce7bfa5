/*
 * Builds the app-wide Hilt singleton component. The constructor fills one provider field per
 * binding id from 0 to 32: ids 0 and 3 get LazyProvider wrappers around SwitchingProviders, and
 * the rest hold the values returned by a_2.d(self, id). It then copies each provider into one or
 * two named alias fields that other code reads. The accessors apiClient and eventFlows and the two
 * builder factories only read this state after construction. All fields are final and set once in
 * the constructor, so the field references cannot change afterwards.
 */
package api;

import components.ComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import di.DaggerProvider;
import di.LazyProvider;

import java.util.Collections;
import java.util.Set;

/**
 * Extends SingletonComponentBase, so the overrides below supply the singleton component's
 * builders, fragment flag set and entry-point accessors.
 */
public final class ApplicationComponent extends SingletonComponentBase {
    /**
     * Holds this object; the constructor and both builder methods pass it wherever a component
     * reference is needed.
     */
    public final ApplicationComponent self;
    /**
     * Application context module handed in at construction and stored as given, with no null
     * check.
     */
    public final ApplicationContextModule contextModule;
    /**
     * Values for binding ids 1 and 2.
     */
    public final DaggerProvider provider1, provider2;
    /**
     * LazyProvider wrappers for binding ids 0 and 3, the only ids not filled by a_2.d; they back
     * notificationWorkerProvider and priceFetchWorkerProvider.
     */
    public final DaggerProvider lazyProvider0, lazyProvider3;
    /**
     * Values for ids 4 to 32, each field number matching the id it was created with.
     */
    public final DaggerProvider provider4, provider5, provider6, provider7,
        provider8, provider9, provider10, provider11, provider12, provider13,
        provider14, provider15, provider16, provider17, provider18, provider19,
        provider20, provider21, provider22, provider23, provider24, provider25,
        provider26, provider27, provider28, provider29, provider30, provider31,
        provider32;

    /**
     * The same providers under the names their readers use (SwitchingProvider, HiltApplicationBase,
     * the injectors): each is the providerN field of its binding id, not a second instance.
     */
    public final DaggerProvider<ValueWithIndex> notificationWorkerProvider;
    public final DaggerProvider<ValueWithIndex> priceFetchWorkerProvider;
    /**
     * Both names share provider1, so a store obtained through either name comes from that one
     * provider.
     */
    public final DaggerProvider<xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore> encryptedStateStoreProvider, prefsProvider;
    public final DaggerProvider<com.google.gson.Gson> registryProvider;
    public final DaggerProvider<app.tensor.CardRepository> cardRepositoryProvider;
    public final DaggerProvider<xyz.elmetor.gibmemestrategist.database.CardDatabase> provideDatabaseProvider;
    public final DaggerProvider<ApiClient> apiClientProvider1;
    public final DaggerProvider<okhttp3.OkHttpClient> providesOkHttpProvider;
    public final DaggerProvider<app.tensor.EventFlows> eventFlowsProvider;
    /**
     * Where a line declares two names, both point at the same providerN: here provider9, and on
     * the following lines provider10 through provider16.
     */
    public final DaggerProvider<xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository> predictionsRepositoryProvider, powerCalibrationRepositoryProvider;
    public final DaggerProvider<app.tensor.SchemeController> schemeControllerProvider, forecastModeRepositoryProvider;
    public final DaggerProvider<app.tensor.ModePreferenceStore> modePreferenceStoreProvider, historyViewRepositoryProvider;
    public final DaggerProvider<app.tensor.ThemeRepository> themeRepositoryProvider, themeManagerRepositoryProvider;
    public final DaggerProvider<app.tensor.RefreshViewModel> refreshPreferencesProvider, gmsThemeRepositoryProvider;
    public final DaggerProvider<app.tensor.AccountRepository> accountRepositoryProvider, tierRepositoryProvider;
    public final DaggerProvider<app.tensor.LocaleController> localeControllerProvider, languageManagerProvider;
    public final DaggerProvider<app.tensor.ModeStore> provideModeStoreProvider, tensorRefreshRepositoryProvider;
    public final DaggerProvider<app.tensor.ErrataRepository> errataRepositoryProvider;
    public final DaggerProvider<app.tensor.OverlayPreferences> overlayPreferencesProvider;
    public final DaggerProvider<wallet.auth.WalletAuthController> walletAuthControllerProvider;
    public final DaggerProvider<wallet.auth.SolanaRpcClient> solanaRpcClientProvider;
    public final DaggerProvider<app.tensor.IdentityRepository> identityRepositoryProvider;
    public final DaggerProvider<app.tensor.HourSelectionStore> hourSelectionStoreProvider;
    public final DaggerProvider<app.tensor.TensorRepository> tensorRepositoryProvider;
    public final DaggerProvider<TournamentApi> tournamentApiProvider;
    public final DaggerProvider<app.tensor.TrioStore> trioStoreProvider;
    public final DaggerProvider<app.tensor.SurvivalRepository> survivalRepositoryProvider;
    public final DaggerProvider<app.tensor.PairingsRepo> pairingsRepoProvider;
    public final DaggerProvider<app.tensor.BadgeRepository> badgeRepositoryProvider;
    public final DaggerProvider<app.tensor.TensorRepository2> tensorRepository2Provider;
    public final DaggerProvider<app.tensor.WatcherRepository> provideWatcherRepositoryProvider;
    public final DaggerProvider<wallet.auth.ErrorMessages> errorMessagesProvider;
    public final DaggerProvider<app.tensor.GmsBidFetcher> gmsBidFetcherProvider;

    /**
     * The providerN assignments run in a non-numeric order, such as 2 before 1 and 20 before 19.
     * The alias block must stay after all of them, because Java rejects reading a blank final
     * field before it is definitely assigned.
     */
    public ApplicationComponent(ApplicationContextModule applicationContextModuleParam) {
        // self is set first so every later a_2.d and SwitchingProvider call receives the component
        // itself.
        self = this;
        contextModule = applicationContextModuleParam;
        // Ids 2 and 1 are created first; each call receives this component and its own id.
        provider2 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 2);
        provider1 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 1);
        // Binding 0 is built as a SwitchingProvider with id 0 and third argument 0, then placed
        // inside a LazyProvider rather than stored directly.
        SwitchingProvider provider = new SwitchingProvider(self, 0, 0);
        LazyProvider lazyProvider = new LazyProvider();
        lazyProvider0 = lazyProvider;
        // The wrapper starts with instance set to LazyProvider.UNINITIALIZED and provider set to
        // the SwitchingProvider; both are assigned on the fields directly rather than through a
        // constructor.
        lazyProvider.instance = LazyProvider.UNINITIALIZED;
        lazyProvider.provider = provider;
        // Ids 5, 7, 8, 6, 9 and 4 come next, in that order, before binding 3's wrapper is made.
        provider5 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 5);
        provider7 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 7);
        provider8 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 8);
        provider6 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 6);
        provider9 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 9);
        provider4 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 4);
        // Binding 3 repeats the wrapping used for binding 0, with id 3.
        SwitchingProvider provider3 = new SwitchingProvider(self, 3, 0);
        LazyProvider lazy3 = new LazyProvider();
        lazyProvider3 = lazy3;
        lazy3.instance = LazyProvider.UNINITIALIZED;
        lazy3.provider = provider3;
        // Ids 10 to 32 follow, mostly ascending; 20 precedes 19 and 24 precedes 23.
        provider10 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 10);
        provider11 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 11);
        provider12 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 12);
        provider13 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 13);
        provider14 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 14);
        provider15 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 15);
        provider16 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 16);
        provider17 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 17);
        provider18 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 18);
        provider20 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 20);
        provider19 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 19);
        provider21 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 21);
        provider22 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 22);
        provider24 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 24);
        provider23 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 23);
        provider25 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 25);
        provider26 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 26);
        provider27 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 27);
        provider28 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 28);
        provider29 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 29);
        provider30 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 30);
        provider31 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(self, 31);
        // Passes this instead of self; the two are the same object, since self was assigned from
        // this.
        provider32 = org.bouncycastle.jcajce.provider.symmetric.a_2.d(this, 32);
        // Alias block: each named field receives the provider built above for its binding id. For
        // example, cardRepositoryProvider gets provider4, so reading either name yields the same
        // provider object.
        notificationWorkerProvider = lazyProvider0;
        priceFetchWorkerProvider = lazyProvider3;
        // Two names for id 1, matching their shared declaration.
        encryptedStateStoreProvider = provider1;
        prefsProvider = provider1;
        registryProvider = provider2;
        cardRepositoryProvider = provider4;
        provideDatabaseProvider = provider5;
        apiClientProvider1 = provider6;
        providesOkHttpProvider = provider7;
        eventFlowsProvider = provider8;
        predictionsRepositoryProvider = provider9;
        powerCalibrationRepositoryProvider = provider9;
        schemeControllerProvider = provider10;
        forecastModeRepositoryProvider = provider10;
        modePreferenceStoreProvider = provider11;
        historyViewRepositoryProvider = provider11;
        themeRepositoryProvider = provider12;
        themeManagerRepositoryProvider = provider12;
        refreshPreferencesProvider = provider13;
        gmsThemeRepositoryProvider = provider13;
        accountRepositoryProvider = provider14;
        tierRepositoryProvider = provider14;
        localeControllerProvider = provider15;
        languageManagerProvider = provider15;
        provideModeStoreProvider = provider16;
        tensorRefreshRepositoryProvider = provider16;
        errataRepositoryProvider = provider17;
        overlayPreferencesProvider = provider18;
        walletAuthControllerProvider = provider19;
        solanaRpcClientProvider = provider20;
        identityRepositoryProvider = provider21;
        hourSelectionStoreProvider = provider22;
        tensorRepositoryProvider = provider23;
        tournamentApiProvider = provider24;
        trioStoreProvider = provider25;
        survivalRepositoryProvider = provider26;
        pairingsRepoProvider = provider27;
        badgeRepositoryProvider = provider28;
        tensorRepository2Provider = provider29;
        provideWatcherRepositoryProvider = provider30;
        errorMessagesProvider = provider31;
        gmsBidFetcherProvider = provider32;
    }

    /**
     * Returns the shared immutable empty set, so this component contributes no values to that set.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Each call makes a new ComponentBuilder on this component; id 10 here versus 11 for services
     * is the only difference between the two builders.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilder(self, 10);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ComponentBuilder(self, 11);
    }

    /** AppStatusViewModel's entry point: the API client and its event streams, the singletons of bindings 6 and 8. */
    @Override
    public final ApiClient apiClient() {
        return apiClientProvider1.get();
    }

    /**
     * Reads through eventFlowsProvider, which is provider8, so callers here and callers of that
     * field share one provider.
     */
    @Override
    public final app.tensor.EventFlows eventFlows() {
        return eventFlowsProvider.get();
    }
}
