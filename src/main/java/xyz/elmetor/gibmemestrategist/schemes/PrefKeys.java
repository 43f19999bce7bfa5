/*
 * Defines DataStore preference keys, each pairing a stored name with a value type: Long, Integer,
 * Float, Boolean, String or a set of strings. The static block builds most of them once, on first
 * use of the class, into private constants. Static getters and public static fields then hand out
 * those same objects, so each getter returns the very object in its like-named field. A second
 * group of keys is built directly at its own declarations after the block. The class keeps no
 * per-instance data; INSTANCE is one object created at the start of the static block.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PrefKeys {
    /**
     * Sole instance, assigned as the first step of the static block; there are no instance fields,
     * so it carries no data of its own.
     */
    public static final PrefKeys INSTANCE;
    /**
     * Long keys. The string passed to longKey in the static block, not the field name, identifies
     * the value in the store: LAST_FETCH_TIME is kept as last_fetch_time_ms.
     */
    private static final Preferences.Key<Long> LAST_FETCH_TIME;
    private static final Preferences.Key<Long> LAST_SNAPSHOT_SERVER_TIME;
    private static final Preferences.Key<Long> LAST_GIB_HISTORY_FETCH_TIME;
    private static final Preferences.Key<Long> LAST_CG_HOURLY_FETCH_TIME;
    /**
     * String keys holding JSON text; the store keeps the string as given and nothing in this class
     * parses or checks it, so an empty or malformed value comes back unchanged.
     */
    private static final Preferences.Key<String> HOLDINGS_JSON;
    private static final Preferences.Key<String> MANUAL_POWER_JSON;
    private static final Preferences.Key<String> BRACKET_ELIM_JSON;
    private static final Preferences.Key<String> MY_DECKS_JSON;
    /**
     * Long keys whose stored names carry suffixes the field names lack, such as
     * swap_priority_fee_lamports.
     */
    private static final Preferences.Key<Long> SWAP_PRIORITY_FEE;
    private static final Preferences.Key<Long> SWAP_LAST_CHECK_AT;
    private static final Preferences.Key<Integer> SLIDER_HOUR;
    private static final Preferences.Key<Integer> HORIZON_IDX;
    private static final Preferences.Key<String> LAYOUT_PREFS_JSON;
    private static final Preferences.Key<String> FORECAST_MODE;
    private static final Preferences.Key<String> HISTORY_VIEW;
    private static final Preferences.Key<String> SETTINGS_LANGUAGE;
    /**
     * Set-valued key: adding an id already present leaves the set unchanged, since duplicates
     * collapse.
     */
    private static final Preferences.Key<java.util.Set<String>> DISMISSED_NOTICE_IDS;
    private static final Preferences.Key<Long> MIRROR_CURSOR;
    private static final Preferences.Key<String> MIRROR_TICKER_FLOORS_JSON;
    private static final Preferences.Key<String> MIRROR_LISTINGS_JSON;
    private static final Preferences.Key<String> MIRROR_FLOOR_CHANGED_AT_JSON;
    /**
     * The survival basis JSON and its two Long timestamps are three separate keys, each a separate
     * entry in the store.
     */
    private static final Preferences.Key<String> SURVIVAL_BASIS_JSON;
    private static final Preferences.Key<Long> SURVIVAL_BASIS_GENERATED_AT_MS;
    private static final Preferences.Key<Long> SURVIVAL_BASIS_FETCHED_AT_MS;
    private static final Preferences.Key<String> LAST_BATCH_TIER;
    private static final Preferences.Key<Integer> LAST_SEEN_TIER_RANK;
    private static final Preferences.Key<String> THEME_PALETTE_ID;
    private static final Preferences.Key<String> THEME_MODE;
    /**
     * Float keys hold 32-bit values, so a Double must be narrowed before writing, keeping about
     * seven significant digits: 1.23456789 reads back near 1.2345679.
     */
    private static final Preferences.Key<Float> OWNED_TINT_AMOUNT;
    private static final Preferences.Key<Float> LAST_SOL_USD;
    private static final Preferences.Key<Float> BG_TINT_AMOUNT;
    private static final Preferences.Key<Float> LEGEND_OPACITY;
    private static final Preferences.Key<Float> TOP_BAR_OPACITY;
    private static final Preferences.Key<Float> WALLPAPER_BRIGHT;
    /**
     * Boolean keys; an entry never written reads back as absent rather than false, so the reader
     * chooses the default.
     */
    private static final Preferences.Key<Boolean> LEGEND_AT_BOTTOM;
    private static final Preferences.Key<String> ACCENT_OVERRIDES_JSON;
    private static final Preferences.Key<Boolean> FONTS_BOLD;
    private static final Preferences.Key<Boolean> IMMERSIVE_TOP;
    /**
     * The five pending transaction keys share only the pending_tx_ name prefix: signature, items
     * JSON and currency are Strings, save and expiry times are Longs, and each is its own entry.
     */
    private static final Preferences.Key<String> PENDING_TX_SIG;
    private static final Preferences.Key<String> PENDING_TX_ITEMS_JSON;
    private static final Preferences.Key<String> PENDING_TX_CURRENCY;
    private static final Preferences.Key<Long> PENDING_TX_SAVED_AT;
    private static final Preferences.Key<Long> PENDING_TX_EXPIRES_AT;

    /**
     * Static getter over the private constant; it and the field accentOverridesJson return one and
     * the same key object, so either form can be used.
     */
    public static Preferences.Key<String> getAccentOverridesJson() {
        return ACCENT_OVERRIDES_JSON;
    }

    public static Preferences.Key<Float> getBgTintAmount() {
        return BG_TINT_AMOUNT;
    }

    public static Preferences.Key<Boolean> getFontsBold() {
        return FONTS_BOLD;
    }

    public static Preferences.Key<String> getForecastMode() {
        return FORECAST_MODE;
    }

    public static Preferences.Key<String> getHistoryView() {
        return HISTORY_VIEW;
    }

    public static Preferences.Key<String> getHoldingsJson() {
        return HOLDINGS_JSON;
    }

    public static Preferences.Key<Boolean> getImmersiveTop() {
        return IMMERSIVE_TOP;
    }

    public static Preferences.Key<String> getLastBatchTier() {
        return LAST_BATCH_TIER;
    }

    public static Preferences.Key<Long> getLastFetchTime() {
        return LAST_FETCH_TIME;
    }

    public static Preferences.Key<Integer> getLastSeenTierRank() {
        return LAST_SEEN_TIER_RANK;
    }

    public static Preferences.Key<Long> getLastSnapshotServerTime() {
        return LAST_SNAPSHOT_SERVER_TIME;
    }

    public static Preferences.Key<Float> getLastSolUsd() {
        return LAST_SOL_USD;
    }

    public static Preferences.Key<String> getLayoutPrefsJson() {
        return LAYOUT_PREFS_JSON;
    }

    public static Preferences.Key<Boolean> getLegendAtBottom() {
        return LEGEND_AT_BOTTOM;
    }

    public static Preferences.Key<Float> getLegendOpacity() {
        return LEGEND_OPACITY;
    }

    public static Preferences.Key<String> getManualPowerJson() {
        return MANUAL_POWER_JSON;
    }

    public static Preferences.Key<Long> getMirrorCursor() {
        return MIRROR_CURSOR;
    }

    public static Preferences.Key<String> getMirrorFloorChangedAtJson() {
        return MIRROR_FLOOR_CHANGED_AT_JSON;
    }

    public static Preferences.Key<String> getMirrorListingsJson() {
        return MIRROR_LISTINGS_JSON;
    }

    public static Preferences.Key<String> getMirrorTickerFloorsJson() {
        return MIRROR_TICKER_FLOORS_JSON;
    }

    public static Preferences.Key<Float> getOwnedTintAmount() {
        return OWNED_TINT_AMOUNT;
    }

    public static Preferences.Key<String> getPendingTxCurrency() {
        return PENDING_TX_CURRENCY;
    }

    public static Preferences.Key<Long> getPendingTxExpiresAt() {
        return PENDING_TX_EXPIRES_AT;
    }

    public static Preferences.Key<String> getPendingTxItemsJson() {
        return PENDING_TX_ITEMS_JSON;
    }

    public static Preferences.Key<Long> getPendingTxSavedAt() {
        return PENDING_TX_SAVED_AT;
    }

    public static Preferences.Key<String> getPendingTxSig() {
        return PENDING_TX_SIG;
    }

    static {
        // INSTANCE is set first; nothing after it depends on it, because every key is static.
        PrefKeys prefKeys = new PrefKeys();
        INSTANCE = prefKeys;
        // The strings below are what persist; renaming one makes values saved under the old name
        // unreachable, whereas renaming a Java field has no such effect.
        LAST_FETCH_TIME = PreferencesKeys.longKey("last_fetch_time_ms");
        LAST_SNAPSHOT_SERVER_TIME = PreferencesKeys.longKey("last_snapshot_server_time_ms");
        LAST_GIB_HISTORY_FETCH_TIME = PreferencesKeys.longKey("last_gib_history_fetch_ms");
        LAST_CG_HOURLY_FETCH_TIME = PreferencesKeys.longKey("last_cg_hourly_fetch_ms");
        // Names must stay distinct across the whole class, including the second group at the end,
        // because DataStore treats two keys with the same name as the same key even when their
        // types differ.
        HOLDINGS_JSON = PreferencesKeys.stringKey("holdings_json");
        MANUAL_POWER_JSON = PreferencesKeys.stringKey("manual_power_json");
        BRACKET_ELIM_JSON = PreferencesKeys.stringKey("bracket_elim_json");
        MY_DECKS_JSON = PreferencesKeys.stringKey("my_decks_json");
        // Values are whole Longs, so no fractional amount can be kept under this key.
        SWAP_PRIORITY_FEE = PreferencesKeys.longKey("swap_priority_fee_lamports");
        SWAP_LAST_CHECK_AT = PreferencesKeys.longKey("swap_last_check_at_ms");
        // intKey values are 32-bit and must fit the Integer range, -2147483648 to 2147483647.
        SLIDER_HOUR = PreferencesKeys.intKey("slider_hour");
        HORIZON_IDX = PreferencesKeys.intKey("horizon_idx");
        LAYOUT_PREFS_JSON = PreferencesKeys.stringKey("layout_prefs_json");
        FORECAST_MODE = PreferencesKeys.stringKey("forecast_mode");
        HISTORY_VIEW = PreferencesKeys.stringKey("history_view");
        SETTINGS_LANGUAGE = PreferencesKeys.stringKey("settings_language");
        // The only set-valued key in the class; its value is an unordered set of strings.
        DISMISSED_NOTICE_IDS = PreferencesKeys.stringSetKey("dismissed_notice_ids");
        MIRROR_CURSOR = PreferencesKeys.longKey("mirror_cursor");
        MIRROR_TICKER_FLOORS_JSON = PreferencesKeys.stringKey("mirror_ticker_floors_json");
        MIRROR_LISTINGS_JSON = PreferencesKeys.stringKey("mirror_listings_json");
        MIRROR_FLOOR_CHANGED_AT_JSON = PreferencesKeys.stringKey("mirror_floor_changed_at_json");
        SURVIVAL_BASIS_JSON = PreferencesKeys.stringKey("survival_basis_json");
        SURVIVAL_BASIS_GENERATED_AT_MS = PreferencesKeys.longKey("survival_basis_generated_at_ms");
        SURVIVAL_BASIS_FETCHED_AT_MS = PreferencesKeys.longKey("survival_basis_fetched_at_ms");
        LAST_BATCH_TIER = PreferencesKeys.stringKey("last_batch_tier");
        LAST_SEEN_TIER_RANK = PreferencesKeys.intKey("last_seen_tier_rank");
        THEME_PALETTE_ID = PreferencesKeys.stringKey("theme_palette_id");
        THEME_MODE = PreferencesKeys.stringKey("theme_mode");
        // No clamping happens at the key level; whatever Float is written is what is read back.
        OWNED_TINT_AMOUNT = PreferencesKeys.floatKey("owned_tint_amount");
        LAST_SOL_USD = PreferencesKeys.floatKey("last_sol_usd");
        BG_TINT_AMOUNT = PreferencesKeys.floatKey("bg_tint_amount");
        LEGEND_OPACITY = PreferencesKeys.floatKey("legend_opacity");
        TOP_BAR_OPACITY = PreferencesKeys.floatKey("top_bar_opacity");
        // Stored as wallpaper_brightness, held in WALLPAPER_BRIGHT and exposed as
        // getWallpaperBrightness, so a search for one spelling misses the other two.
        WALLPAPER_BRIGHT = PreferencesKeys.floatKey("wallpaper_brightness");
        LEGEND_AT_BOTTOM = PreferencesKeys.booleanKey("legend_at_bottom");
        ACCENT_OVERRIDES_JSON = PreferencesKeys.stringKey("accent_overrides_json");
        FONTS_BOLD = PreferencesKeys.booleanKey("fonts_bold");
        // Stored as immersive_top_bar while the field and getter say only immersive top.
        IMMERSIVE_TOP = PreferencesKeys.booleanKey("immersive_top_bar");
        // The five pending_tx entries are independent; removing one leaves the other four in
        // place.
        PENDING_TX_SIG = PreferencesKeys.stringKey("pending_tx_sig");
        PENDING_TX_ITEMS_JSON = PreferencesKeys.stringKey("pending_tx_items_json");
        PENDING_TX_CURRENCY = PreferencesKeys.stringKey("pending_tx_currency");
        PENDING_TX_SAVED_AT = PreferencesKeys.longKey("pending_tx_saved_at");
        PENDING_TX_EXPIRES_AT = PreferencesKeys.longKey("pending_tx_expires_at");
    }

    /**
     * Getters placed after the static block behave like those before it: initialization finishes
     * before any static method of the class runs.
     */
    public static Preferences.Key<String> getSettingsLanguage() {
        return SETTINGS_LANGUAGE;
    }

    public static Preferences.Key<Long> getSwapLastCheckAt() {
        return SWAP_LAST_CHECK_AT;
    }

    public static Preferences.Key<Long> getSwapPriorityFee() {
        return SWAP_PRIORITY_FEE;
    }

    public static Preferences.Key<String> getThemeMode() {
        return THEME_MODE;
    }

    public static Preferences.Key<String> getThemePaletteId() {
        return THEME_PALETTE_ID;
    }

    public static Preferences.Key<Float> getTopBarOpacity() {
        return TOP_BAR_OPACITY;
    }

    public static Preferences.Key<Float> getWallpaperBrightness() {
        return WALLPAPER_BRIGHT;
    }

    /**
     * Kotlin callers read the keys as PrefKeys.<name>, which a Java class offers only as static fields.
     * They are declared after the static block, so they take the keys built there.
     */
    public static final Preferences.Key<String> accentOverridesJson = ACCENT_OVERRIDES_JSON;
    /**
     * Each field copies the reference held by its constant, so bgTintAmount == getBgTintAmount()
     * is true, and both are final, so neither can be reassigned.
     */
    public static final Preferences.Key<Float> bgTintAmount = BG_TINT_AMOUNT;
    public static final Preferences.Key<Boolean> fontsBold = FONTS_BOLD;
    public static final Preferences.Key<String> forecastMode = FORECAST_MODE;
    public static final Preferences.Key<String> historyView = HISTORY_VIEW;
    public static final Preferences.Key<String> holdingsJson = HOLDINGS_JSON;
    public static final Preferences.Key<Boolean> immersiveTop = IMMERSIVE_TOP;
    public static final Preferences.Key<String> lastBatchTier = LAST_BATCH_TIER;
    public static final Preferences.Key<Long> lastFetchTime = LAST_FETCH_TIME;
    public static final Preferences.Key<Integer> lastSeenTierRank = LAST_SEEN_TIER_RANK;
    public static final Preferences.Key<Long> lastSnapshotServerTime = LAST_SNAPSHOT_SERVER_TIME;
    public static final Preferences.Key<Float> lastSolUsd = LAST_SOL_USD;
    public static final Preferences.Key<String> layoutPrefsJson = LAYOUT_PREFS_JSON;
    public static final Preferences.Key<Boolean> legendAtBottom = LEGEND_AT_BOTTOM;
    public static final Preferences.Key<Float> legendOpacity = LEGEND_OPACITY;
    public static final Preferences.Key<String> manualPowerJson = MANUAL_POWER_JSON;
    public static final Preferences.Key<Long> mirrorCursor = MIRROR_CURSOR;
    public static final Preferences.Key<String> mirrorFloorChangedAtJson = MIRROR_FLOOR_CHANGED_AT_JSON;
    public static final Preferences.Key<String> mirrorListingsJson = MIRROR_LISTINGS_JSON;
    public static final Preferences.Key<String> mirrorTickerFloorsJson = MIRROR_TICKER_FLOORS_JSON;
    public static final Preferences.Key<Float> ownedTintAmount = OWNED_TINT_AMOUNT;
    public static final Preferences.Key<String> pendingTxCurrency = PENDING_TX_CURRENCY;
    public static final Preferences.Key<Long> pendingTxExpiresAt = PENDING_TX_EXPIRES_AT;
    public static final Preferences.Key<String> pendingTxItemsJson = PENDING_TX_ITEMS_JSON;
    public static final Preferences.Key<Long> pendingTxSavedAt = PENDING_TX_SAVED_AT;
    public static final Preferences.Key<String> pendingTxSig = PENDING_TX_SIG;
    public static final Preferences.Key<String> settingsLanguage = SETTINGS_LANGUAGE;
    public static final Preferences.Key<Long> swapLastCheckAt = SWAP_LAST_CHECK_AT;
    public static final Preferences.Key<Long> swapPriorityFee = SWAP_PRIORITY_FEE;
    public static final Preferences.Key<String> themeMode = THEME_MODE;
    public static final Preferences.Key<String> themePaletteId = THEME_PALETTE_ID;
    public static final Preferences.Key<Float> topBarOpacity = TOP_BAR_OPACITY;
    /**
     * Last field copying a constant; the keys declared below are built at their own declarations
     * instead.
     */
    public static final Preferences.Key<Float> wallpaperBrightness = WALLPAPER_BRIGHT;

    /** Keys that only the callers name, each stored under its name in snake case. */
    public static final Preferences.Key<String> displayName = PreferencesKeys.stringKey("display_name");
    /**
     * Built during class initialization in declaration order after the static block, but none
     * reads another, so their order among themselves does not matter.
     */
    public static final Preferences.Key<Boolean> isOnboardingComplete = PreferencesKeys.booleanKey("is_onboarding_complete");
    /**
     * last_check_time differs from last_fetch_time_ms, so the two are distinct entries in the
     * store.
     */
    public static final Preferences.Key<Long> lastCheckTime = PreferencesKeys.longKey("last_check_time");
    public static final Preferences.Key<Long> mirrorTierDelta = PreferencesKeys.longKey("mirror_tier_delta");
    public static final Preferences.Key<String> accentSource = PreferencesKeys.stringKey("accent_source");
    public static final Preferences.Key<String> accentTierHistoryJson = PreferencesKeys.stringKey("accent_tier_history_json");
    public static final Preferences.Key<String> wallpaperUri = PreferencesKeys.stringKey("wallpaper_uri");
    public static final Preferences.Key<Boolean> lockEnabled = PreferencesKeys.booleanKey("lock_enabled");
    public static final Preferences.Key<String> accentPaletteId = PreferencesKeys.stringKey("accent_palette_id");
    /**
     * The only Float key in this group; values are narrowed to 32 bits like the other float keys.
     */
    public static final Preferences.Key<Float> miniMarketCapMin = PreferencesKeys.floatKey("mini_market_cap_min");
    public static final Preferences.Key<Boolean> clearanceMinPower = PreferencesKeys.booleanKey("clearance_min_power");
    public static final Preferences.Key<Long> shortBatchTier = PreferencesKeys.longKey("short_batch_tier");
    public static final Preferences.Key<String> mirrorHistoryJson = PreferencesKeys.stringKey("mirror_history_json");
    public static final Preferences.Key<Long> miniClusterMinSize = PreferencesKeys.longKey("mini_cluster_min_size");
    public static final Preferences.Key<String> forecastMonteCarloSims = PreferencesKeys.stringKey("forecast_monte_carlo_sims");
    /**
     * settings_name is its own entry, separate from settings_language and display_name.
     */
    public static final Preferences.Key<String> settingsName = PreferencesKeys.stringKey("settings_name");
}
