package xyz.elmetor.gibmemestrategist.schemes;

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
    private static final o1.e_2 LAST_FETCH_TIME;
    private static final o1.e_2 LAST_SNAPSHOT_SERVER_TIME;
    private static final o1.e_2 LAST_GIB_HISTORY_FETCH_TIME;
    private static final o1.e_2 LAST_CG_HOURLY_FETCH_TIME;
    /**
     * The *_JSON keys all go through the same factory as the mode, id and language strings.
     */
    private static final o1.e_2 HOLDINGS_JSON;
    private static final o1.e_2 MANUAL_POWER_JSON;
    private static final o1.e_2 BRACKET_ELIM_JSON;
    private static final o1.e_2 MY_DECKS_JSON;
    /**
     * SWAP_PRIORITY_FEE is stored under "swap_priority_fee_lamports", so it shares the factory
     * with the millisecond timestamps.
     */
    private static final o1.e_2 SWAP_PRIORITY_FEE;
    private static final o1.e_2 SWAP_LAST_CHECK_AT;
    /**
     * SLIDER_HOUR, HORIZON_IDX and LAST_SEEN_TIER_RANK share one factory, which differs from the
     * timestamp one.
     */
    private static final o1.e_2 SLIDER_HOUR;
    private static final o1.e_2 HORIZON_IDX;
    private static final o1.e_2 LAYOUT_PREFS_JSON;
    private static final o1.e_2 FORECAST_MODE;
    private static final o1.e_2 HISTORY_VIEW;
    private static final o1.e_2 SETTINGS_LANGUAGE;
    /**
     * This is the only key built with its own factory; it holds a collection of notice ids, not
     * JSON.
     */
    private static final o1.e_2 DISMISSED_NOTICE_IDS;
    /**
     * MIRROR_CURSOR shares the timestamp factory, while the three mirror JSON keys below share the
     * string one.
     */
    private static final o1.e_2 MIRROR_CURSOR;
    private static final o1.e_2 MIRROR_TICKER_FLOORS_JSON;
    private static final o1.e_2 MIRROR_LISTINGS_JSON;
    private static final o1.e_2 MIRROR_FLOOR_CHANGED_AT_JSON;
    /**
     * The survival basis keeps two times: when the data was generated and when it was fetched.
     * Keep both stored together with the JSON.
     */
    private static final o1.e_2 SURVIVAL_BASIS_JSON;
    private static final o1.e_2 SURVIVAL_BASIS_GENERATED_AT_MS;
    private static final o1.e_2 SURVIVAL_BASIS_FETCHED_AT_MS;
    private static final o1.e_2 LAST_BATCH_TIER;
    private static final o1.e_2 LAST_SEEN_TIER_RANK;
    /**
     * THEME_MODE stores a string, while the tint, opacity and brightness keys share a different
     * factory.
     */
    private static final o1.e_2 THEME_PALETTE_ID;
    private static final o1.e_2 THEME_MODE;
    private static final o1.e_2 OWNED_TINT_AMOUNT;
    private static final o1.e_2 LAST_SOL_USD;
    private static final o1.e_2 BG_TINT_AMOUNT;
    private static final o1.e_2 LEGEND_OPACITY;
    private static final o1.e_2 TOP_BAR_OPACITY;
    private static final o1.e_2 WALLPAPER_BRIGHT;
    private static final o1.e_2 LEGEND_AT_BOTTOM;
    private static final o1.e_2 ACCENT_OVERRIDES_JSON;
    private static final o1.e_2 FONTS_BOLD;
    private static final o1.e_2 IMMERSIVE_TOP;
    /**
     * The five pending transaction keys describe one record. Write or clear them together so a
     * stale signature never pairs with other items.
     */
    private static final o1.e_2 PENDING_TX_SIG;
    private static final o1.e_2 PENDING_TX_ITEMS_JSON;
    private static final o1.e_2 PENDING_TX_CURRENCY;
    private static final o1.e_2 PENDING_TX_SAVED_AT;
    private static final o1.e_2 PENDING_TX_EXPIRES_AT;

    public static o1.e_2 getAccentOverridesJson() {
        return ACCENT_OVERRIDES_JSON;
    }

    public static o1.e_2 getBgTintAmount() {
        return BG_TINT_AMOUNT;
    }

    public static o1.e_2 getFontsBold() {
        return FONTS_BOLD;
    }

    public static o1.e_2 getForecastMode() {
        return FORECAST_MODE;
    }

    public static o1.e_2 getHistoryView() {
        return HISTORY_VIEW;
    }

    public static o1.e_2 getHoldingsJson() {
        return HOLDINGS_JSON;
    }

    public static o1.e_2 getImmersiveTop() {
        return IMMERSIVE_TOP;
    }

    public static o1.e_2 getLastBatchTier() {
        return LAST_BATCH_TIER;
    }

    public static o1.e_2 getLastFetchTime() {
        return LAST_FETCH_TIME;
    }

    public static o1.e_2 getLastSeenTierRank() {
        return LAST_SEEN_TIER_RANK;
    }

    public static o1.e_2 getLastSnapshotServerTime() {
        return LAST_SNAPSHOT_SERVER_TIME;
    }

    public static o1.e_2 getLastSolUsd() {
        return LAST_SOL_USD;
    }

    public static o1.e_2 getLayoutPrefsJson() {
        return LAYOUT_PREFS_JSON;
    }

    public static o1.e_2 getLegendAtBottom() {
        return LEGEND_AT_BOTTOM;
    }

    public static o1.e_2 getLegendOpacity() {
        return LEGEND_OPACITY;
    }

    public static o1.e_2 getManualPowerJson() {
        return MANUAL_POWER_JSON;
    }

    public static o1.e_2 getMirrorCursor() {
        return MIRROR_CURSOR;
    }

    public static o1.e_2 getMirrorFloorChangedAtJson() {
        return MIRROR_FLOOR_CHANGED_AT_JSON;
    }

    public static o1.e_2 getMirrorListingsJson() {
        return MIRROR_LISTINGS_JSON;
    }

    public static o1.e_2 getMirrorTickerFloorsJson() {
        return MIRROR_TICKER_FLOORS_JSON;
    }

    public static o1.e_2 getOwnedTintAmount() {
        return OWNED_TINT_AMOUNT;
    }

    public static o1.e_2 getPendingTxCurrency() {
        return PENDING_TX_CURRENCY;
    }

    public static o1.e_2 getPendingTxExpiresAt() {
        return PENDING_TX_EXPIRES_AT;
    }

    public static o1.e_2 getPendingTxItemsJson() {
        return PENDING_TX_ITEMS_JSON;
    }

    public static o1.e_2 getPendingTxSavedAt() {
        return PENDING_TX_SAVED_AT;
    }

    public static o1.e_2 getPendingTxSig() {
        return PENDING_TX_SIG;
    }

    static {
        // INSTANCE is assigned before any key is built, and every key is created once here when
        // the class loads.
        PrefKeys prefKeys = new PrefKeys();
        INSTANCE = prefKeys;
        LAST_FETCH_TIME = G2.d_2.q("last_fetch_time_ms");
        LAST_SNAPSHOT_SERVER_TIME = G2.d_2.q("last_snapshot_server_time_ms");
        LAST_GIB_HISTORY_FETCH_TIME = G2.d_2.q("last_gib_history_fetch_ms");
        LAST_CG_HOURLY_FETCH_TIME = G2.d_2.q("last_cg_hourly_fetch_ms");
        HOLDINGS_JSON = G2.d_2.r("holdings_json");
        MANUAL_POWER_JSON = G2.d_2.r("manual_power_json");
        BRACKET_ELIM_JSON = G2.d_2.r("bracket_elim_json");
        MY_DECKS_JSON = G2.d_2.r("my_decks_json");
        SWAP_PRIORITY_FEE = G2.d_2.q("swap_priority_fee_lamports");
        SWAP_LAST_CHECK_AT = G2.d_2.q("swap_last_check_at_ms");
        SLIDER_HOUR = G2.d_2.o("slider_hour");
        HORIZON_IDX = G2.d_2.o("horizon_idx");
        LAYOUT_PREFS_JSON = G2.d_2.r("layout_prefs_json");
        FORECAST_MODE = G2.d_2.r("forecast_mode");
        HISTORY_VIEW = G2.d_2.r("history_view");
        SETTINGS_LANGUAGE = G2.d_2.r("settings_language");
        DISMISSED_NOTICE_IDS = G2.d_2.s("dismissed_notice_ids");
        MIRROR_CURSOR = G2.d_2.q("mirror_cursor");
        MIRROR_TICKER_FLOORS_JSON = G2.d_2.r("mirror_ticker_floors_json");
        MIRROR_LISTINGS_JSON = G2.d_2.r("mirror_listings_json");
        MIRROR_FLOOR_CHANGED_AT_JSON = G2.d_2.r("mirror_floor_changed_at_json");
        SURVIVAL_BASIS_JSON = G2.d_2.r("survival_basis_json");
        SURVIVAL_BASIS_GENERATED_AT_MS = G2.d_2.q("survival_basis_generated_at_ms");
        SURVIVAL_BASIS_FETCHED_AT_MS = G2.d_2.q("survival_basis_fetched_at_ms");
        LAST_BATCH_TIER = G2.d_2.r("last_batch_tier");
        LAST_SEEN_TIER_RANK = G2.d_2.o("last_seen_tier_rank");
        THEME_PALETTE_ID = G2.d_2.r("theme_palette_id");
        THEME_MODE = G2.d_2.r("theme_mode");
        OWNED_TINT_AMOUNT = G2.d_2.j("owned_tint_amount");
        LAST_SOL_USD = G2.d_2.j("last_sol_usd");
        BG_TINT_AMOUNT = G2.d_2.j("bg_tint_amount");
        LEGEND_OPACITY = G2.d_2.j("legend_opacity");
        TOP_BAR_OPACITY = G2.d_2.j("top_bar_opacity");
        // The field is WALLPAPER_BRIGHT but the stored name is "wallpaper_brightness".
        WALLPAPER_BRIGHT = G2.d_2.j("wallpaper_brightness");
        LEGEND_AT_BOTTOM = G2.d_2.e("legend_at_bottom");
        ACCENT_OVERRIDES_JSON = G2.d_2.r("accent_overrides_json");
        FONTS_BOLD = G2.d_2.e("fonts_bold");
        // The field is IMMERSIVE_TOP but the stored name is "immersive_top_bar".
        IMMERSIVE_TOP = G2.d_2.e("immersive_top_bar");
        PENDING_TX_SIG = G2.d_2.r("pending_tx_sig");
        PENDING_TX_ITEMS_JSON = G2.d_2.r("pending_tx_items_json");
        PENDING_TX_CURRENCY = G2.d_2.r("pending_tx_currency");
        PENDING_TX_SAVED_AT = G2.d_2.q("pending_tx_saved_at");
        PENDING_TX_EXPIRES_AT = G2.d_2.q("pending_tx_expires_at");
    }

    public static o1.e_2 getSettingsLanguage() {
        return SETTINGS_LANGUAGE;
    }

    public static o1.e_2 getSwapLastCheckAt() {
        return SWAP_LAST_CHECK_AT;
    }

    public static o1.e_2 getSwapPriorityFee() {
        return SWAP_PRIORITY_FEE;
    }

    public static o1.e_2 getThemeMode() {
        return THEME_MODE;
    }

    public static o1.e_2 getThemePaletteId() {
        return THEME_PALETTE_ID;
    }

    public static o1.e_2 getTopBarOpacity() {
        return TOP_BAR_OPACITY;
    }

    public static o1.e_2 getWallpaperBrightness() {
        return WALLPAPER_BRIGHT;
    }
}
