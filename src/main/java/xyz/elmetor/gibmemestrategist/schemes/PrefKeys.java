package xyz.elmetor.gibmemestrategist.schemes;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Holds every preference key used by the app. The string passed to each factory is the stored
 * name, and several differ from the field names. Renaming a field is harmless, but changing a
 * string leaves values saved under the old name unread.
 */
public final class PrefKeys {
    public static final PrefKeys INSTANCE;
    /**
     * Fields with no unit in their name still store milliseconds, as the "_ms" key strings show.
     */
    private static final Preferences.Key LAST_FETCH_TIME;
    private static final Preferences.Key LAST_SNAPSHOT_SERVER_TIME;
    private static final Preferences.Key LAST_GIB_HISTORY_FETCH_TIME;
    private static final Preferences.Key LAST_CG_HOURLY_FETCH_TIME;
    /**
     * The *_JSON keys all go through the same factory as the mode, id and language strings.
     */
    private static final Preferences.Key HOLDINGS_JSON;
    private static final Preferences.Key MANUAL_POWER_JSON;
    private static final Preferences.Key BRACKET_ELIM_JSON;
    private static final Preferences.Key MY_DECKS_JSON;
    /**
     * SWAP_PRIORITY_FEE is stored under "swap_priority_fee_lamports", so it shares the factory
     * with the millisecond timestamps.
     */
    private static final Preferences.Key SWAP_PRIORITY_FEE;
    private static final Preferences.Key SWAP_LAST_CHECK_AT;
    /**
     * SLIDER_HOUR, HORIZON_IDX and LAST_SEEN_TIER_RANK share one factory, which differs from the
     * timestamp one.
     */
    private static final Preferences.Key SLIDER_HOUR;
    private static final Preferences.Key HORIZON_IDX;
    private static final Preferences.Key LAYOUT_PREFS_JSON;
    private static final Preferences.Key FORECAST_MODE;
    private static final Preferences.Key HISTORY_VIEW;
    private static final Preferences.Key SETTINGS_LANGUAGE;
    /**
     * This is the only key built with its own factory; it holds a collection of notice ids, not
     * JSON.
     */
    private static final Preferences.Key DISMISSED_NOTICE_IDS;
    /**
     * MIRROR_CURSOR shares the timestamp factory, while the three mirror JSON keys below share the
     * string one.
     */
    private static final Preferences.Key MIRROR_CURSOR;
    private static final Preferences.Key MIRROR_TICKER_FLOORS_JSON;
    private static final Preferences.Key MIRROR_LISTINGS_JSON;
    private static final Preferences.Key MIRROR_FLOOR_CHANGED_AT_JSON;
    /**
     * The survival basis keeps two times: when the data was generated and when it was fetched.
     * Keep both stored together with the JSON.
     */
    private static final Preferences.Key SURVIVAL_BASIS_JSON;
    private static final Preferences.Key SURVIVAL_BASIS_GENERATED_AT_MS;
    private static final Preferences.Key SURVIVAL_BASIS_FETCHED_AT_MS;
    private static final Preferences.Key LAST_BATCH_TIER;
    private static final Preferences.Key LAST_SEEN_TIER_RANK;
    /**
     * THEME_MODE stores a string, while the tint, opacity and brightness keys share a different
     * factory.
     */
    private static final Preferences.Key THEME_PALETTE_ID;
    private static final Preferences.Key THEME_MODE;
    private static final Preferences.Key OWNED_TINT_AMOUNT;
    private static final Preferences.Key LAST_SOL_USD;
    private static final Preferences.Key BG_TINT_AMOUNT;
    private static final Preferences.Key LEGEND_OPACITY;
    private static final Preferences.Key TOP_BAR_OPACITY;
    private static final Preferences.Key WALLPAPER_BRIGHT;
    private static final Preferences.Key LEGEND_AT_BOTTOM;
    private static final Preferences.Key ACCENT_OVERRIDES_JSON;
    private static final Preferences.Key FONTS_BOLD;
    private static final Preferences.Key IMMERSIVE_TOP;
    /**
     * The five pending transaction keys describe one record. Write or clear them together so a
     * stale signature never pairs with other items.
     */
    private static final Preferences.Key PENDING_TX_SIG;
    private static final Preferences.Key PENDING_TX_ITEMS_JSON;
    private static final Preferences.Key PENDING_TX_CURRENCY;
    private static final Preferences.Key PENDING_TX_SAVED_AT;
    private static final Preferences.Key PENDING_TX_EXPIRES_AT;

    public static Preferences.Key getAccentOverridesJson() {
        return ACCENT_OVERRIDES_JSON;
    }

    public static Preferences.Key getBgTintAmount() {
        return BG_TINT_AMOUNT;
    }

    public static Preferences.Key getFontsBold() {
        return FONTS_BOLD;
    }

    public static Preferences.Key getForecastMode() {
        return FORECAST_MODE;
    }

    public static Preferences.Key getHistoryView() {
        return HISTORY_VIEW;
    }

    public static Preferences.Key getHoldingsJson() {
        return HOLDINGS_JSON;
    }

    public static Preferences.Key getImmersiveTop() {
        return IMMERSIVE_TOP;
    }

    public static Preferences.Key getLastBatchTier() {
        return LAST_BATCH_TIER;
    }

    public static Preferences.Key getLastFetchTime() {
        return LAST_FETCH_TIME;
    }

    public static Preferences.Key getLastSeenTierRank() {
        return LAST_SEEN_TIER_RANK;
    }

    public static Preferences.Key getLastSnapshotServerTime() {
        return LAST_SNAPSHOT_SERVER_TIME;
    }

    public static Preferences.Key getLastSolUsd() {
        return LAST_SOL_USD;
    }

    public static Preferences.Key getLayoutPrefsJson() {
        return LAYOUT_PREFS_JSON;
    }

    public static Preferences.Key getLegendAtBottom() {
        return LEGEND_AT_BOTTOM;
    }

    public static Preferences.Key getLegendOpacity() {
        return LEGEND_OPACITY;
    }

    public static Preferences.Key getManualPowerJson() {
        return MANUAL_POWER_JSON;
    }

    public static Preferences.Key getMirrorCursor() {
        return MIRROR_CURSOR;
    }

    public static Preferences.Key getMirrorFloorChangedAtJson() {
        return MIRROR_FLOOR_CHANGED_AT_JSON;
    }

    public static Preferences.Key getMirrorListingsJson() {
        return MIRROR_LISTINGS_JSON;
    }

    public static Preferences.Key getMirrorTickerFloorsJson() {
        return MIRROR_TICKER_FLOORS_JSON;
    }

    public static Preferences.Key getOwnedTintAmount() {
        return OWNED_TINT_AMOUNT;
    }

    public static Preferences.Key getPendingTxCurrency() {
        return PENDING_TX_CURRENCY;
    }

    public static Preferences.Key getPendingTxExpiresAt() {
        return PENDING_TX_EXPIRES_AT;
    }

    public static Preferences.Key getPendingTxItemsJson() {
        return PENDING_TX_ITEMS_JSON;
    }

    public static Preferences.Key getPendingTxSavedAt() {
        return PENDING_TX_SAVED_AT;
    }

    public static Preferences.Key getPendingTxSig() {
        return PENDING_TX_SIG;
    }

    static {
        // INSTANCE is assigned before any key is built, and every key is created once here when
        // the class loads.
        PrefKeys prefKeys = new PrefKeys();
        INSTANCE = prefKeys;
        LAST_FETCH_TIME = PreferencesKeys.longKey("last_fetch_time_ms");
        LAST_SNAPSHOT_SERVER_TIME = PreferencesKeys.longKey("last_snapshot_server_time_ms");
        LAST_GIB_HISTORY_FETCH_TIME = PreferencesKeys.longKey("last_gib_history_fetch_ms");
        LAST_CG_HOURLY_FETCH_TIME = PreferencesKeys.longKey("last_cg_hourly_fetch_ms");
        HOLDINGS_JSON = PreferencesKeys.stringKey("holdings_json");
        MANUAL_POWER_JSON = PreferencesKeys.stringKey("manual_power_json");
        BRACKET_ELIM_JSON = PreferencesKeys.stringKey("bracket_elim_json");
        MY_DECKS_JSON = PreferencesKeys.stringKey("my_decks_json");
        SWAP_PRIORITY_FEE = PreferencesKeys.longKey("swap_priority_fee_lamports");
        SWAP_LAST_CHECK_AT = PreferencesKeys.longKey("swap_last_check_at_ms");
        SLIDER_HOUR = PreferencesKeys.intKey("slider_hour");
        HORIZON_IDX = PreferencesKeys.intKey("horizon_idx");
        LAYOUT_PREFS_JSON = PreferencesKeys.stringKey("layout_prefs_json");
        FORECAST_MODE = PreferencesKeys.stringKey("forecast_mode");
        HISTORY_VIEW = PreferencesKeys.stringKey("history_view");
        SETTINGS_LANGUAGE = PreferencesKeys.stringKey("settings_language");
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
        OWNED_TINT_AMOUNT = PreferencesKeys.floatKey("owned_tint_amount");
        LAST_SOL_USD = PreferencesKeys.floatKey("last_sol_usd");
        BG_TINT_AMOUNT = PreferencesKeys.floatKey("bg_tint_amount");
        LEGEND_OPACITY = PreferencesKeys.floatKey("legend_opacity");
        TOP_BAR_OPACITY = PreferencesKeys.floatKey("top_bar_opacity");
        // The field is WALLPAPER_BRIGHT but the stored name is "wallpaper_brightness".
        WALLPAPER_BRIGHT = PreferencesKeys.floatKey("wallpaper_brightness");
        LEGEND_AT_BOTTOM = PreferencesKeys.booleanKey("legend_at_bottom");
        ACCENT_OVERRIDES_JSON = PreferencesKeys.stringKey("accent_overrides_json");
        FONTS_BOLD = PreferencesKeys.booleanKey("fonts_bold");
        // The field is IMMERSIVE_TOP but the stored name is "immersive_top_bar".
        IMMERSIVE_TOP = PreferencesKeys.booleanKey("immersive_top_bar");
        PENDING_TX_SIG = PreferencesKeys.stringKey("pending_tx_sig");
        PENDING_TX_ITEMS_JSON = PreferencesKeys.stringKey("pending_tx_items_json");
        PENDING_TX_CURRENCY = PreferencesKeys.stringKey("pending_tx_currency");
        PENDING_TX_SAVED_AT = PreferencesKeys.longKey("pending_tx_saved_at");
        PENDING_TX_EXPIRES_AT = PreferencesKeys.longKey("pending_tx_expires_at");
    }

    public static Preferences.Key getSettingsLanguage() {
        return SETTINGS_LANGUAGE;
    }

    public static Preferences.Key getSwapLastCheckAt() {
        return SWAP_LAST_CHECK_AT;
    }

    public static Preferences.Key getSwapPriorityFee() {
        return SWAP_PRIORITY_FEE;
    }

    public static Preferences.Key getThemeMode() {
        return THEME_MODE;
    }

    public static Preferences.Key getThemePaletteId() {
        return THEME_PALETTE_ID;
    }

    public static Preferences.Key getTopBarOpacity() {
        return TOP_BAR_OPACITY;
    }

    public static Preferences.Key getWallpaperBrightness() {
        return WALLPAPER_BRIGHT;
    }
}
