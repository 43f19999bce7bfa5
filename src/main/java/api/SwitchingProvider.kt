/*
 * Builds the app's dependency objects on demand for a dependency-injection component, choosing
 * what to construct from two integers fixed when the provider is created. The type field picks one
 * of two tables: one of shared services such as storage, networking and repositories, and one of
 * screen view models. Each branch pulls its collaborators from providers held on the
 * ApplicationComponent, so building one object may cause the objects it depends on to be built
 * through those providers. This class caches nothing: every get call constructs a new object, and
 * an id outside a table's range fails with an AssertionError carrying that id.
 */
package api

import android.content.Context
import androidx.lifecycle.ViewModel
import app.animation.UpdateViewModel as BidViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.tensor.AccountRepository
import app.tensor.BadgeRepository
import app.tensor.CardRepository
import app.tensor.ErrataRepository
import app.tensor.EventFlows
import app.tensor.GmsBidFetcher
import app.tensor.HourSelectionStore
import app.tensor.IdentityRepository
import app.tensor.LocaleController
import app.tensor.ModePreferenceStore
import app.tensor.ModeStore
import app.tensor.OverlayPreferences
import app.tensor.PairingsRepo
import app.tensor.RefreshViewModel as RefreshPreferences
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.TensorRepository2
import app.tensor.ThemeRepository
import app.tensor.TrioStore
import app.tensor.WatcherRepository
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import app.tournament.TournamentEntryViewModel
import app.tournament.WalletViewModel as TournamentViewModel
import app.ui2.ListingViewModel as CardViewModel
import app.ui2.GmsStrategyViewModel
import app.ui2.GmsViewModel
import app.ui2.HistoryViewModel
import app.ui2.IdentityViewModel
import app.ui2.TradeViewModel as OverviewViewModel
import app.ui2.PairingsViewModel
import app.ui2.UserViewModel as ProfileViewModel
import app.ui2.SelectionViewModel
import app.ui2.MainViewModel as SettingsViewModel
import app.ui2.SwapViewModel
import app.ui2.TensorSniperViewModel
import app.ui2.TierWatcherViewModel
import app.ui2.TensorSniperViewModel2 as TradeViewModel
import app.ui2.ShopViewModel as UserViewModel
import wallet.auth.ErrorMessages
import wallet.auth.SolanaRpcClient
import wallet.auth.WalletAuthController
import app.wallet.WalletViewModel
import java.io.File
import java.net.InetAddress
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.DohFallbackDns
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.GmsHeaderInterceptor
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository as PredictionsRepository
import com.google.gson.internal.Excluder
import com.google.gson.FieldNamingStrategy
import com.google.gson.FieldNamingPolicy
import com.google.gson.FormattingStyle
import com.google.gson.ToNumberStrategy
import com.google.gson.internal.sql.SqlTypesSupport

/**
 * Each instance stands for exactly one binding: component supplies the collaborators, and id picks
 * the entry within the table chosen by type. A pair with no matching branch is only detected when
 * get is called, not when the provider is created.
 */
class SwitchingProvider<T>(
    @JvmField val component: ApplicationComponent,
    @JvmField val id: Int,
    // 0 selects the singleton bindings, any other value the view models
    @JvmField val type: Int,
) : dagger.internal.Provider<T> {

    /**
     * Resolves the binding by nesting two when expressions, first on type and then on id, and
     * returns the result cast to T. For example, type 0 with id 20 yields a SolanaRpcClient, so
     * the caller must have created this provider with the T that matches its pair.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val id = this.id
        val component = this.component
        return when (type) {
            0 -> {
                // Ids 0 to 32 are all handled here. The result is held as Any so that the
                // unrelated branch types can share one variable before the single cast below.
                val instance: Any = when (id) {
                    // Ids 0 and 3 both return a ValueWithIndex wrapping this very provider,
                    // differing only in the index passed: 0 here and 1 for id 3.
                    0 -> ValueWithIndex(this, 0)

                    1 -> {
                        // The application Context is fetched from the component's context module
                        // on each call rather than stored in this provider.
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                        EncryptedStateStore(context, component.registryProvider.get())
                    }

                    2 -> {
                        // These are Gson's default exclusion rules and the IDENTITY naming policy,
                        // which keeps field names unchanged in JSON.
                        val base = Excluder.DEFAULT
                        val namingStrategy: FieldNamingStrategy = FieldNamingPolicy.IDENTITY
                        val entries = HashMap<Any, Any>()
                        val primaryList = ArrayList<Any>()
                        val secondaryList = ArrayList<Any>()
                        // The formatting style and both number strategies come from the static
                        // fields h, j and k of E3.m_2, the same class constructed at the end of
                        // this branch.
                        val defaultStyle: FormattingStyle = E3.m_2.h
                        val firstStrategy: ToNumberStrategy = E3.m_2.j
                        val secondStrategy: ToNumberStrategy = E3.m_2.k
                        val pending = ArrayDeque<Any>()
                        val size = primaryList.size
                        // Capacity is the sum of both list sizes plus three. With both lists
                        // empty, as here, it is 0 + 0 + 3 = 3.
                        val capacity = secondaryList.size + size + 3
                        val combined = ArrayList<Any>(capacity)
                        combined.addAll(primaryList)
                        // At this point combined holds only the primary list, so only that list is
                        // reversed: a primary list [a, b] would become [b, a].
                        Collections.reverse(combined)
                        val reversedSecondary = ArrayList<Any>(secondaryList)
                        Collections.reverse(reversedSecondary)
                        // The secondary list is reversed separately and then appended, so a
                        // secondary list [c, d] would leave combined as [b, a, d, c]. With the
                        // empty lists built above, combined stays empty.
                        combined.addAll(reversedSecondary)
                        val libraryFlag = SqlTypesSupport.SUPPORTS_SQL_TYPES
                        val entriesCopy = HashMap<Any, Any>(entries)
                        ArrayList<Any>(primaryList)
                        ArrayList<Any>(secondaryList)
                        val pendingList = ArrayList<Any>(pending)
                        // The arguments go in this order: exclusion rules, naming strategy, entry
                        // map copy, formatting style, combined list, the two number strategies,
                        // and the pending list as a copy.
                        E3.m_2(base, namingStrategy, entriesCopy, defaultStyle, combined, firstStrategy, secondStrategy, pendingList)
                    }

                    3 -> ValueWithIndex(this, 1)

                    4 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                        // The database provider is asked twice, once for each DAO. Whether both
                        // calls return the same database depends on that provider, not on this
                        // code.
                        val database = component.provideDatabaseProvider.get()
                        val cardDao = database.cardDao()
                        D2.a_2.u(cardDao)
                        val historyDatabase = component.provideDatabaseProvider.get()
                        val historyDao = historyDatabase.historyDao()
                        D2.a_2.u(historyDao)
                        // CardRepository also needs the ApiClient, EncryptedStateStore and
                        // PredictionsRepository bindings, whose own construction appears at ids 6,
                        // 1 and 9 of this table.
                        CardRepository(context, cardDao, historyDao, component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.predictionsRepositoryProvider.get())
                    }

                    5 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                        // The database file name passed is gms_db, with CardDatabase as the
                        // database class.
                        val builder = k0.d_2.v0(context, CardDatabase::class.java, "gms_db")
                        // Nine migrations are registered: the single steps 1→2, 2→3, 3→4, 4→5 and
                        // 5→6, plus the direct jumps 2→4, 2→5, 2→6 and 4→6.
                        builder.addMigrations(
                            CardDatabase.MIGRATION_1_2, CardDatabase.MIGRATION_2_3,
                            CardDatabase.MIGRATION_2_4, CardDatabase.MIGRATION_3_4,
                            CardDatabase.MIGRATION_4_5, CardDatabase.MIGRATION_2_5,
                            CardDatabase.MIGRATION_5_6, CardDatabase.MIGRATION_2_6,
                            CardDatabase.MIGRATION_4_6,
                        )
                        builder.build()
                    }

                    // ApiClient receives, in this order, the OkHttpClient built at id 7, the state
                    // store, EventFlows and the application Context.
                    6 -> ApiClient(component.providesOkHttpProvider.get(), component.encryptedStateStoreProvider.get(), component.eventFlowsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))

                    7 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                        val cacheDir = context.cacheDir
                        // Responses are cached on disk under okhttp_cache in the app's cache
                        // directory. The cache is capped at 10485760 bytes, which is 10 × 1024 ×
                        // 1024, or 10 MiB.
                        val file = File(cacheDir, "okhttp_cache")
                        val cache = Cache(file, 10485760L)
                        val builder = OkHttpClient.Builder()
                        val unit = TimeUnit.SECONDS
                        // Reads may take up to 120 seconds, eight times the 15-second connect and
                        // write limits, so a slow response is waited on far longer than connection
                        // setup.
                        val client = builder.connectTimeout(15L, unit).readTimeout(120L, unit)
                            .writeTimeout(15L, unit).build()
                        // separate short-timeout client used only for DNS-over-HTTPS lookups
                        val dnsClient = OkHttpClient.Builder().connectTimeout(5L, unit)
                            .readTimeout(8L, unit).writeTimeout(5L, unit).build()
                        val dohBuilder = DnsOverHttps.Builder().client(dnsClient)
                            .url("https://cloudflare-dns.com/dns-query".toHttpUrl())
                        // The DNS-over-HTTPS resolver gets fixed bootstrap IPv4 addresses, so its
                        // own server hostname is resolved without an ordinary DNS lookup.
                        // includeIPv6(false) limits its queries to IPv4 records.
                        val dns = dohBuilder.bootstrapDnsHosts(InetAddress.getByName("1.1.1.1"), InetAddress.getByName("1.0.0.1"))
                            .includeIPv6(false).build()
                        // DohFallbackDns wraps the DoH resolver and becomes the Dns installed on
                        // the returned client.
                        val fallbackDns = DohFallbackDns(dns)
                        // newBuilder starts from the timeout settings above and shares that
                        // client's connection pool and dispatcher. The cache and the header
                        // interceptor are added only to the returned client. Because
                        // addInterceptor makes GmsHeaderInterceptor an application interceptor, it
                        // runs once per call, ahead of the cache.
                        val okHttpClient = client.newBuilder().dns(fallbackDns).cache(cache)
                            .addInterceptor(GmsHeaderInterceptor()).build()
                        D2.a_2.u(okHttpClient)
                        okHttpClient
                    }

                    // EventFlows here, and ModeStore and TrioStore at ids 16 and 25, take no
                    // constructor arguments.
                    8 -> EventFlows()

                    // PredictionsRepository is the aliased PowerCalibrationRepository. It takes
                    // the OkHttpClient directly rather than ApiClient.
                    9 -> PredictionsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.providesOkHttpProvider.get(), component.encryptedStateStoreProvider.get())

                    10 -> SchemeController(component.encryptedStateStoreProvider.get())

                    11 -> ModePreferenceStore(component.encryptedStateStoreProvider.get())

                    12 -> ThemeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))

                    // The RefreshPreferences alias points at app.tensor.RefreshViewModel, which is
                    // built in this table of shared services.
                    13 -> RefreshPreferences(component.encryptedStateStoreProvider.get())

                    14 -> AccountRepository(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get())

                    15 -> LocaleController(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.encryptedStateStoreProvider.get())

                    16 -> ModeStore()

                    17 -> ErrataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.providesOkHttpProvider.get())

                    18 -> OverlayPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))

                    // WalletAuthController depends on SolanaRpcClient, which is id 20 of this
                    // table.
                    19 -> WalletAuthController(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.solanaRpcClientProvider.get())

                    20 -> SolanaRpcClient(component.providesOkHttpProvider.get())

                    21 -> IdentityRepository(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get())

                    // HourSelectionStore is built from the AccountRepository binding at id 14.
                    22 -> HourSelectionStore(component.accountRepositoryProvider.get())

                    // TensorRepository takes the TournamentApi binding at id 24, not ApiClient.
                    23 -> TensorRepository(component.tournamentApiProvider.get())

                    24 -> TournamentApi(component.providesOkHttpProvider.get(), component.encryptedStateStoreProvider.get(), component.eventFlowsProvider.get())

                    25 -> TrioStore()

                    26 -> SurvivalRepository(component.apiClientProvider1.get())

                    27 -> PairingsRepo(component.apiClientProvider1.get())

                    28 -> BadgeRepository(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get())

                    // TensorRepository2 draws on six bindings: ApiClient, the state store, the
                    // registry, ModeStore, CardRepository and SchemeController.
                    29 -> TensorRepository2(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.registryProvider.get(), component.provideModeStoreProvider.get(), component.cardRepositoryProvider.get(), component.schemeControllerProvider.get())

                    30 -> WatcherRepository(component.apiClientProvider1.get(), component.cardRepositoryProvider.get())

                    // ErrorMessages combines the Context with ErrataRepository at id 17 and
                    // LocaleController at id 15.
                    31 -> ErrorMessages(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.errataRepositoryProvider.get(), component.localeControllerProvider.get())

                    32 -> GmsBidFetcher(component.apiClientProvider1.get())

                    else -> throw AssertionError(id)
                }
                // The cast is unchecked because T is erased at runtime, so it never fails here. A
                // mismatched T instead surfaces as a ClassCastException where the caller uses the
                // value.
                instance as T
            }

            else -> {
                // Ids 0 to 18 map to view models. Because the variable is declared as ViewModel,
                // each branch must construct a ViewModel subclass for this to compile.
                val viewModel: ViewModel = when (id) {
                    0 -> IdentityViewModel(component.identityRepositoryProvider.get())

                    // Several imports here are aliased: OverviewViewModel is
                    // app.ui2.TradeViewModel, while TradeViewModel at id 6 is
                    // TensorSniperViewModel2.
                    1 -> OverviewViewModel(component.cardRepositoryProvider.get(), component.accountRepositoryProvider.get(), component.schemeControllerProvider.get(), component.hourSelectionStoreProvider.get(), component.modePreferenceStoreProvider.get(), component.tensorRepositoryProvider.get())

                    2 -> GmsViewModel(component.apiClientProvider1.get())

                    3 -> GmsStrategyViewModel(component.cardRepositoryProvider.get(), component.schemeControllerProvider.get(), component.hourSelectionStoreProvider.get(), component.tensorRepositoryProvider.get(), component.accountRepositoryProvider.get(), component.trioStoreProvider.get(), component.survivalRepositoryProvider.get(), component.apiClientProvider1.get(), component.pairingsRepoProvider.get(), component.encryptedStateStoreProvider.get())

                    4 -> WalletViewModel(component.apiClientProvider1.get())

                    5 -> PairingsViewModel(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.pairingsRepoProvider.get(), component.cardRepositoryProvider.get(), component.schemeControllerProvider.get(), component.accountRepositoryProvider.get())

                    // This branch pulls fifteen bindings, the most of any branch in either table.
                    6 -> TradeViewModel(component.accountRepositoryProvider.get(), component.cardRepositoryProvider.get(), component.refreshPreferencesProvider.get(), component.badgeRepositoryProvider.get(), component.tensorRepository2Provider.get(), component.provideWatcherRepositoryProvider.get(), component.tensorRepositoryProvider.get(), component.schemeControllerProvider.get(), component.encryptedStateStoreProvider.get(), component.survivalRepositoryProvider.get(), component.provideModeStoreProvider.get(), component.walletAuthControllerProvider.get(), component.errorMessagesProvider.get(), component.eventFlowsProvider.get(), component.identityRepositoryProvider.get())

                    7 -> CardViewModel(component.cardRepositoryProvider.get(), component.accountRepositoryProvider.get(), component.survivalRepositoryProvider.get(), component.schemeControllerProvider.get(), component.hourSelectionStoreProvider.get(), component.modePreferenceStoreProvider.get(), component.themeRepositoryProvider.get(), component.refreshPreferencesProvider.get(), component.tensorRepositoryProvider.get(), component.encryptedStateStoreProvider.get(), component.trioStoreProvider.get(), component.apiClientProvider1.get())

                    8 -> SettingsViewModel(component.encryptedStateStoreProvider.get(), component.apiClientProvider1.get(), component.cardRepositoryProvider.get(), component.refreshPreferencesProvider.get(), component.localeControllerProvider.get())

                    9 -> UserViewModel(component.accountRepositoryProvider.get(), component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.walletAuthControllerProvider.get(), component.errorMessagesProvider.get(), component.tensorRepository2Provider.get())

                    10 -> SwapViewModel(component.apiClientProvider1.get(), component.walletAuthControllerProvider.get(), component.encryptedStateStoreProvider.get(), component.hourSelectionStoreProvider.get(), component.cardRepositoryProvider.get(), component.tensorRepository2Provider.get(), component.accountRepositoryProvider.get(), component.schemeControllerProvider.get(), component.solanaRpcClientProvider.get(), component.errorMessagesProvider.get())

                    11 -> TensorSniperViewModel(component.tensorRepository2Provider.get(), component.accountRepositoryProvider.get(), component.cardRepositoryProvider.get(), component.provideWatcherRepositoryProvider.get(), component.walletAuthControllerProvider.get(), component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.hourSelectionStoreProvider.get(), component.schemeControllerProvider.get(), component.tensorRepositoryProvider.get(), component.errorMessagesProvider.get(), component.provideModeStoreProvider.get())

                    12 -> {
                        val database = component.provideDatabaseProvider.get()
                        // Only this view model reads a DAO straight from the database provider,
                        // taking the history DAO directly rather than through CardRepository.
                        val historyDao = database.historyDao()
                        D2.a_2.u(historyDao)
                        HistoryViewModel(historyDao, component.accountRepositoryProvider.get(), component.refreshPreferencesProvider.get(), component.tensorRepository2Provider.get(), component.cardRepositoryProvider.get(), component.hourSelectionStoreProvider.get(), component.schemeControllerProvider.get(), component.tensorRepositoryProvider.get())
                    }

                    // TournamentViewModel is the aliased app.tournament.WalletViewModel, which is
                    // a different class from the app.wallet.WalletViewModel built at id 4.
                    13 -> TournamentViewModel(component.apiClientProvider1.get(), component.walletAuthControllerProvider.get(), component.errorMessagesProvider.get(), component.encryptedStateStoreProvider.get())

                    14 -> TournamentEntryViewModel(component.apiClientProvider1.get(), component.tournamentApiProvider.get(), component.walletAuthControllerProvider.get(), component.errorMessagesProvider.get(), component.encryptedStateStoreProvider.get())

                    15 -> SelectionViewModel(component.apiClientProvider1.get(), component.trioStoreProvider.get(), component.overlayPreferencesProvider.get(), component.tensorRepositoryProvider.get())

                    // BidViewModel, the alias of app.animation.UpdateViewModel, is the only view
                    // model in this table that takes the application Context.
                    16 -> BidViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), component.gmsBidFetcherProvider.get())

                    17 -> ProfileViewModel(component.apiClientProvider1.get(), component.encryptedStateStoreProvider.get(), component.cardRepositoryProvider.get(), component.accountRepositoryProvider.get(), component.tensorRepository2Provider.get(), component.badgeRepositoryProvider.get(), component.identityRepositoryProvider.get(), component.errorMessagesProvider.get())

                    // TierWatcherViewModel needs only the watcher repository and
                    // AccountRepository.
                    18 -> TierWatcherViewModel(component.provideWatcherRepositoryProvider.get(), component.accountRepositoryProvider.get())

                    else -> throw AssertionError(id)
                }
                // This is the same unchecked cast as in the shared-services branch: a T that does
                // not match the built view model's type is not caught here.
                viewModel as T
            }
        }
    }
}
