/*
 * Persists settings, wallet identity, a per-wallet pending transaction and cached market and swap
 * data in two stores: the preferences DataStore reached through context.dataStore, and an
 * EncryptedSharedPreferences file that is built lazily on first use. Secrets and identity go to
 * the encrypted file, namely the wallet address, JWT, auth token, tier and deep-link session keys;
 * the rest goes to DataStore. Per-wallet and per-asset DataStore entries get their own key by
 * appending the id to a fixed prefix. Each reader takes a single snapshot with first(), and JSON
 * map and list readers return an empty value when parsing fails. Some readers also copy a legacy
 * global entry to the per-wallet key the first time they read it, and many public names forward to
 * one shared reader or writer.
 */
package xyz.elmetor.gibmemestrategist.schemes

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import api.Quote
import app.theme.PaletteCatalog
import app.theme.ThemeMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import app.gmst.model.GmstTournament
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Gson serializes the JSON values kept in DataStore: holdings, trios, manual powers and swap
 * quotes.
 */
class EncryptedStateStore(internal val context: Context, internal val gson: Gson) {

    /**
     * The KEY_ constants name entries in the encrypted file. The functions build DataStore keys
     * that carry the wallet, so each wallet keeps its own pending transaction and holdings.
     */
    companion object {
        private const val KEY_MWA_TOKEN = "mwa_token"
        private const val KEY_MWA_AUTH_TOKEN = "mwa_auth_token"
        private const val KEY_ORACLE_CLOSED_AT_MS = "oracle_closed_at_ms"
        private const val KEY_ORACLE_CONSUMED_AT_CLOSE = "oracle_consumed_at_close"
        private const val KEY_TIER_WALLET = "tier_wallet"
        private const val KEY_CG_API_KEY = "cg_api_key"
        private const val KEY_TIER_LEVEL = "tier_level"
        private const val KEY_TIER_VERIFIED_AT = "tier_verified_at"
        private const val KEY_JWT = "jwt"
        private const val KEY_DL_SESSION = "dl_session"
        private const val KEY_DL_MY_SECRET_KEY = "dl_my_secret_key"
        private const val KEY_DL_MY_PUBLIC_KEY = "dl_my_public_key"
        private const val KEY_DL_WALLET_ENC_PUB = "dl_wallet_enc_pub"
        private const val KEY_DL_WALLET_TYPE = "dl_wallet_type"
        /**
         * Lifetime of a saved pending transaction. savePendingTransaction sets expiresAt to
         * savedAt + 90,000 ms (90 s), and loadPendingTx drops the record once the clock passes
         * that time. For example, a record saved at 1,000,000 expires at 1,090,000.
         */
        const val PENDING_TX_TTL_MS = 90_000L

        /**
         * The key text is the prefix followed by the raw wallet string, so wallet "abc" gives
         * pending_tx_sig_abc. The saved-at and expires-at keys are long keys; the other three are
         * string keys.
         */
        fun pendingTxSigKey(wallet: String) = stringPreferencesKey("pending_tx_sig_$wallet")
        fun pendingTxItemsJsonKey(wallet: String) = stringPreferencesKey("pending_tx_items_json_$wallet")
        fun pendingTxCurrencyKey(wallet: String) = stringPreferencesKey("pending_tx_currency_$wallet")
        fun pendingTxSavedAtKey(wallet: String) = longPreferencesKey("pending_tx_saved_at_$wallet")
        fun pendingTxExpiresAtKey(wallet: String) = longPreferencesKey("pending_tx_expires_at_$wallet")
        fun holdingsKey(wallet: String) = stringPreferencesKey("holdings_$wallet")
    }

    /**
     * The master key and the encrypted file are created on first access only. Kotlin's lazy is
     * synchronized by default, so concurrent first callers get one instance. AES256_SIV encrypts
     * entry names deterministically, so a given name always finds the same stored entry; values
     * use AES256_GCM.
     */
    val encryptedPrefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "mwa_secure_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * A null address removes the entry, because SharedPreferences treats a null string value as a
     * removal. apply() updates the in-memory copy at once and writes to disk in the background.
     */
    suspend fun saveWalletAddress(address: String?) {
        withContext(Dispatchers.IO) {
            encryptedPrefs.edit().putString(KEY_MWA_TOKEN, address).apply()
        }
    }

    /**
     * Both values go through one editor, so they are applied together. A null for either one
     * removes that entry.
     */
    suspend fun saveTierWallet(wallet: String?, level: String?) {
        withContext(Dispatchers.IO) {
            encryptedPrefs.edit()
                .putString(KEY_TIER_WALLET, wallet)
                .putString(KEY_TIER_LEVEL, level)
                .apply()
        }
    }

    /**
     * A null name removes the key rather than storing it, so getDisplayName then returns null.
     */
    suspend fun saveDisplayName(name: String?) {
        context.dataStore.edit { prefs ->
            if (name == null) prefs.remove(PrefKeys.displayName)
            else prefs[PrefKeys.displayName] = name
        }
    }

    suspend fun getDisplayName(): String? =
        context.dataStore.data.map { it[PrefKeys.displayName] }.first()

    /**
     * Wipes DataStore except for seven keys, all inside one edit transaction. Their values are
     * read first, the store is cleared, and each value is written back. Because this runs in one
     * transaction, no reader sees the cleared state. The encrypted file is not touched.
     */
    suspend fun resetPreferences() {
        withContext(Dispatchers.IO) {
            context.dataStore.edit { prefs ->
                val saved = prefs[PrefKeys.isOnboardingComplete]
                val savedHoldings = prefs[PrefKeys.lastCheckTime]
                val savedOldHoldings = prefs[PrefKeys.mirrorTierDelta]
                val savedToken = prefs[PrefKeys.swapLastCheckAt]
                val savedMarketRank = prefs[PrefKeys.accentSource]
                val savedSupply = prefs[PrefKeys.accentTierHistoryJson]
                val savedOracleConsumed = prefs[PrefKeys.swapPriorityFee]
                // The clear has to come after the reads above; reading after it would find every
                // key gone.
                prefs.clear()
                // Onboarding is always rewritten, as false when it was absent. The other six keys
                // are restored only if they had a value before.
                prefs[PrefKeys.isOnboardingComplete] = saved ?: false
                savedHoldings?.let { prefs[PrefKeys.lastCheckTime] = it }
                savedOldHoldings?.let { prefs[PrefKeys.mirrorTierDelta] = it }
                savedToken?.let { prefs[PrefKeys.swapLastCheckAt] = it }
                savedMarketRank?.let { prefs[PrefKeys.accentSource] = it }
                savedSupply?.let { prefs[PrefKeys.accentTierHistoryJson] = it }
                savedOracleConsumed?.let { prefs[PrefKeys.swapPriorityFee] = it }
            }
        }
    }

    suspend fun saveThemeMode(mode: ThemeMode) {
        context.dataStore.edit { prefs -> prefs[PrefKeys.themeMode] = mode.name }
    }

    /**
     * Maps the stored enum name back to a value. An absent name, or any name other than LIGHT or
     * DARK, gives PaletteCatalog.defaultMode.
     */
    suspend fun getThemeMode(): ThemeMode {
        val name = context.dataStore.data.first()[PrefKeys.themeMode]
        return when (name) {
            "LIGHT" -> ThemeMode.LIGHT
            "DARK" -> ThemeMode.DARK
            else -> PaletteCatalog.defaultMode
        }
    }

    /**
     * Writes the id under PrefKeys.themePaletteId. Null removes it, and getCurrency then falls
     * back to PaletteCatalog.defaultId.
     */
    suspend fun saveCurrency(currencyId: String?) {
        context.dataStore.edit {
            if (currencyId == null) it.remove(PrefKeys.themePaletteId)
            else it[PrefKeys.themePaletteId] = currencyId
        }
    }

    suspend fun getCurrency(): String =
        context.dataStore.data.map { it[PrefKeys.themePaletteId] ?: PaletteCatalog.defaultId }.first()

    suspend fun saveWallpaperUri(uri: String?) {
        context.dataStore.edit {
            if (uri == null) it.remove(PrefKeys.wallpaperUri) else it[PrefKeys.wallpaperUri] = uri
        }
    }

    suspend fun getWallpaperUri(): String? =
        context.dataStore.data.map { it[PrefKeys.wallpaperUri] }.first()

    /**
     * Clamps the value to 0..1 before saving, so 1.4 is stored as 1.0 and -0.2 as 0.0.
     * getWallpaperBrightness returns 0.5 when nothing has been stored.
     */
    suspend fun saveWallpaperBrightness(f: Float) {
        context.dataStore.edit { it[PrefKeys.wallpaperBrightness] = f.coerceIn(0f, 1f) }
    }

    suspend fun getWallpaperBrightness(): Float =
        context.dataStore.data.map { it[PrefKeys.wallpaperBrightness] ?: 0.5f }.first()

    /**
     * Returns false when the lock flag was never set.
     */
    suspend fun isAppLockEnabled(): Boolean =
        context.dataStore.data.first()[PrefKeys.lockEnabled] ?: false

    suspend fun setAppLockEnabled(enabled: Boolean) {
        context.dataStore.edit { it[PrefKeys.lockEnabled] = enabled }
    }

    /**
     * Writes the flag under PrefKeys.fontsBold. isPriceAlertsEnabled and busyFlow read this same
     * key.
     */
    suspend fun setPriceAlertsEnabled(enabled: Boolean) {
        context.dataStore.edit { it[PrefKeys.fontsBold] = enabled }
    }

    /**
     * A null map serializes to the JSON text null, which getHoldingsMap turns back into an empty
     * map. A LinkedHashMap keeps insertion order in the JSON.
     */
    suspend fun saveHoldings(holdings: LinkedHashMap<String, Long>?) {
        val json = gson.toJson(holdings)
        context.dataStore.edit { it[PrefKeys.accentOverridesJson] = json }
    }

    suspend fun getHoldingsMap(): Map<String, Long> {
        // A missing key, a JSON null and malformed JSON all produce an empty map, so callers never
        // see a parse exception.
        val json = context.dataStore.data.first()[PrefKeys.accentOverridesJson] ?: return emptyMap()
        return try {
            gson.fromJson<Map<String, Long>>(json, object : TypeToken<Map<String, Long>>() {}.type)
                ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * A null or empty key returns an empty map without reading the store. If the per-wallet entry
     * exists, its parse result is returned even when empty, and the legacy entry is not consulted.
     */
    suspend fun getHoldingsByKey(key: String?): Map<String, Long> {
        if (key.isNullOrEmpty()) return emptyMap()
        val prefs = context.dataStore.data.first()
        prefs[holdingsKey(key)]?.let {
            return try {
                gson.fromJson<Map<String, Long>>(it, object : TypeToken<Map<String, Long>>() {}.type)
                    ?: emptyMap()
            } catch (_: Exception) { emptyMap() }
        }
        // Falls back to the legacy global entry and copies it to the per-wallet key.
        val legacy = prefs[PrefKeys.holdingsJson] ?: return emptyMap()
        val migrated = try {
            gson.fromJson<Map<String, Long>>(legacy, object : TypeToken<Map<String, Long>>() {}.type)
                ?: emptyMap()
        } catch (_: Exception) { emptyMap() }
        // The raw legacy text is copied only when it parsed to a non-empty map. The legacy entry
        // stays in place, so another wallet that has no entry of its own gets the same copy later.
        if (migrated.isNotEmpty()) context.dataStore.edit { it[holdingsKey(key)] = legacy }
        return migrated
    }

    /**
     * Does nothing for a null or empty wallet. Null fields are stored as empty strings, so all
     * five keys exist after every save and loadPendingTx sees a complete record.
     */
    suspend fun savePendingTransaction(wallet: String?, sig: String?, itemsJson: String?, currency: String?) {
        if (wallet.isNullOrEmpty()) return
        // The time is read once, so savedAt and expiresAt always differ by exactly
        // PENDING_TX_TTL_MS.
        val now = System.currentTimeMillis()
        context.dataStore.edit { prefs ->
            prefs[pendingTxSigKey(wallet)] = sig.orEmpty()
            prefs[pendingTxItemsJsonKey(wallet)] = itemsJson.orEmpty()
            prefs[pendingTxCurrencyKey(wallet)] = currency.orEmpty()
            prefs[pendingTxSavedAtKey(wallet)] = now
            prefs[pendingTxExpiresAtKey(wallet)] = now + PENDING_TX_TTL_MS
        }
    }

    /**
     * Clears the pending record only for the wallet address saved in the encrypted file. With no
     * saved address nothing is removed, and other wallets' records are never touched.
     */
    suspend fun clearPendingTransactions() {
        withContext(Dispatchers.IO) {
            val wallet = encryptedPrefs.getString(KEY_MWA_TOKEN, null)
            // This return leaves only the withContext block, which ends the call without editing
            // DataStore.
            if (wallet.isNullOrEmpty()) return@withContext
            context.dataStore.edit { prefs ->
                prefs.remove(pendingTxSigKey(wallet))
                prefs.remove(pendingTxItemsJsonKey(wallet))
                prefs.remove(pendingTxCurrencyKey(wallet))
                prefs.remove(pendingTxSavedAtKey(wallet))
                prefs.remove(pendingTxExpiresAtKey(wallet))
            }
        }
    }

    /**
     * Removes the same five keys savePendingTransaction writes. Keys that are already absent are
     * simply skipped.
     */
    suspend fun clearPendingTx(wallet: String?) {
        if (wallet.isNullOrEmpty()) return
        context.dataStore.edit { prefs ->
            prefs.remove(pendingTxSigKey(wallet))
            prefs.remove(pendingTxItemsJsonKey(wallet))
            prefs.remove(pendingTxCurrencyKey(wallet))
            prefs.remove(pendingTxSavedAtKey(wallet))
            prefs.remove(pendingTxExpiresAtKey(wallet))
        }
    }

    /**
     * Reads predict_trio_<wallet>. A missing entry, JSON null or malformed text gives an empty
     * list.
     */
    suspend fun loadPredictTrio(wallet: String?): List<String> {
        if (wallet.isNullOrEmpty()) return emptyList()
        val prefs = context.dataStore.data.first()
        val json = prefs[stringPreferencesKey("predict_trio_$wallet")] ?: return emptyList()
        return try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    /**
     * A null list is saved as the text null, which loadPredictTrio reads back as an empty list.
     */
    suspend fun savePredictTrio(wallet: String?, data: List<String>?) {
        if (wallet.isNullOrEmpty()) return
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("predict_trio_$wallet")] = gson.toJson(data)
        }
    }

    /** [savePredictTrio] under the name the predict jobs save the picked trio by. */
    suspend fun saveTrioList(wallet: String?, data: List<String>?) = savePredictTrio(wallet, data)

    /**
     * Uses the separate predict_trio_current_ prefix, so this list and the one loadPredictTrio
     * reads are stored side by side.
     */
    suspend fun loadCurrentPredictTrio(wallet: String?): List<String> {
        if (wallet.isNullOrEmpty()) return emptyList()
        val prefs = context.dataStore.data.first()
        val json = prefs[stringPreferencesKey("predict_trio_current_$wallet")] ?: return emptyList()
        return try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun saveCurrentPredictTrio(wallet: String?, data: List<String>?) {
        if (wallet.isNullOrEmpty()) return
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("predict_trio_current_$wallet")] = gson.toJson(data)
        }
    }

    /**
     * Sets the adoption marker to "1". In the same edit it drops both the legacy global pending
     * keys and this wallet's own pending keys. Because the legacy record is gone, loadPendingTx
     * can no longer migrate it back afterwards.
     */
    suspend fun saveOwnershipFlag(wallet: String?) {
        if (wallet.isNullOrEmpty()) return
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("be_owned_adopted_$wallet")] = "1"
            prefs.remove(PrefKeys.pendingTxSig)
            prefs.remove(PrefKeys.pendingTxItemsJson)
            prefs.remove(PrefKeys.pendingTxCurrency)
            prefs.remove(PrefKeys.pendingTxSavedAt)
            prefs.remove(PrefKeys.pendingTxExpiresAt)
            prefs.remove(pendingTxSigKey(wallet))
            prefs.remove(pendingTxItemsJsonKey(wallet))
            prefs.remove(pendingTxCurrencyKey(wallet))
            prefs.remove(pendingTxSavedAtKey(wallet))
            prefs.remove(pendingTxExpiresAtKey(wallet))
        }
    }

    suspend fun isBeOwnedAdopted(wallet: String?): Boolean {
        // A null or empty wallet counts as already adopted. Otherwise only the exact text "1"
        // counts.
        if (wallet.isNullOrEmpty()) return true
        val prefs = context.dataStore.data.first()
        return prefs[stringPreferencesKey("be_owned_adopted_$wallet")] == "1"
    }

    /**
     * Writes the id under PrefKeys.accentPaletteId; null removes it.
     */
    suspend fun saveSecretKey(assetId: String?) {
        context.dataStore.edit { prefs ->
            if (assetId == null) prefs.remove(PrefKeys.accentPaletteId)
            else prefs[PrefKeys.accentPaletteId] = assetId
        }
    }

    suspend fun savePricingMode(mode: Mode) {
        context.dataStore.edit { prefs -> prefs[PrefKeys.historyView] = mode.name }
    }

    /**
     * An absent or unknown name gives Mode.getDefault().
     */
    suspend fun getPricingMode(): Mode {
        val prefs = context.dataStore.data.first()
        return when (prefs[PrefKeys.historyView]) {
            "POWER" -> Mode.POWER
            "PRICE" -> Mode.PRICE
            else -> Mode.getDefault()
        }
    }

    /**
     * Clears all of DataStore first, then removes only the wallet address from the encrypted file.
     * The JWT, auth token, tier and deep-link entries stay.
     */
    suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            context.dataStore.edit { it.clear() }
            encryptedPrefs.edit().remove(KEY_MWA_TOKEN).apply()
        }
    }

    /**
     * Stores the value unclamped under PrefKeys.bgTintAmount. getLeverageFactor and
     * fetchProgressFlow read it back, with 0 when unset.
     */
    suspend fun saveAlertThreshold(f: Float) {
        context.dataStore.edit { it[PrefKeys.bgTintAmount] = f }
    }

    suspend fun getLeverageFactor(): Float =
        context.dataStore.data.map { it[PrefKeys.bgTintAmount] ?: 0f }.first()

    /**
     * Reads PrefKeys.legendOpacity, the key saveAlpha writes, and returns 1 when it is unset.
     */
    suspend fun getScaleFactor(): Float =
        context.dataStore.data.map { it[PrefKeys.legendOpacity] ?: 1f }.first()

    /**
     * Zero and negative values are ignored and the previous value stays. The Double is narrowed to
     * a Float for the key, so 0.1 is stored as the nearest float.
     */
    suspend fun saveSlippage(f: Double) {
        if (f <= 0.0) return
        context.dataStore.edit { it[PrefKeys.miniMarketCapMin] = f.toFloat() }
    }

    /**
     * Reads PrefKeys.legendAtBottom, the key updateStateFlag writes, and returns true when it is
     * unset.
     */
    suspend fun isOnboardingShown(): Boolean =
        context.dataStore.data.map { it[PrefKeys.legendAtBottom] ?: true }.first()

    /**
     * Nothing in this class sets the flag back to false; it disappears only through clearAll or
     * resetPreferences.
     */
    suspend fun saveDebugFlag() {
        context.dataStore.edit { it[PrefKeys.clearanceMinPower] = true }
    }

    /**
     * Reads the CurveStyle name that saveChartMode writes. An unknown or absent name gives
     * CurveStyle.getDefault().
     */
    suspend fun getFanChartMode(): CurveStyle {
        val name = context.dataStore.data.map { it[PrefKeys.forecastMode] }.first()
        return when (name) {
            "FAN"     -> CurveStyle.FAN
            "DYNAMIC" -> CurveStyle.DYNAMIC
            "FLAT"    -> CurveStyle.FLAT
            else      -> CurveStyle.getDefault()
        }
    }

    suspend fun saveChartMode(u: CurveStyle) {
        context.dataStore.edit { it[PrefKeys.forecastMode] = u.name }
    }

    /** Stores a batch tier's name (PersistEnumSuspend) under the key [getDisplayDensity] reads. */
    suspend fun updateStatus(name: String) {
        context.dataStore.edit(updateTier(name))
    }

    /**
     * Only the four listed names pass through unchanged. Any other value, including none, reads as
     * Medium.
     */
    suspend fun getDisplayDensity(): String {
        val name = context.dataStore.data.map { it[PrefKeys.lastBatchTier] }.first()
        return when (name) {
            "Medium" -> "Medium"
            "High"   -> "High"
            "Micro"  -> "Micro"
            "Mini"   -> "Mini"
            else     -> "Medium"
        }
    }

    /**
     * Saves the clamped opacity together with the boolean flag older installs used, which is true
     * exactly when f is 0 or below. For example, f = -0.3 stores 0.0 and true, while f = 0.7
     * stores 0.7 and false.
     */
    suspend fun saveChartScale(f: Float) {
        context.dataStore.edit {
            it[PrefKeys.topBarOpacity] = f.coerceIn(0f, 1f)
            it[PrefKeys.immersiveTop] = f <= 0f
        }
    }

    suspend fun getChartScale(): Float {
        val prefs = context.dataStore.data.first()
        // Older installs only stored a boolean flag.
        return prefs[PrefKeys.topBarOpacity] ?: when (prefs[PrefKeys.immersiveTop]) {
            // When only the flag is present, true maps to 0 and false to 1. With neither value
            // stored, the result is 0.5.
            true -> 0f
            false -> 1f
            null -> 0.5f
        }
    }

    /**
     * Writes under PrefKeys.shortBatchTier. getAssetCacheTimestamp reads the same key and returns
     * 0 when it is unset.
     */
    suspend fun saveWalletTimestamp(l: Long) {
        context.dataStore.edit { it[PrefKeys.shortBatchTier] = l }
    }

    suspend fun getAssetCacheTimestamp(): Long =
        context.dataStore.data.map { it[PrefKeys.shortBatchTier] ?: 0L }.first()

    /**
     * Writes to PrefKeys.mirrorHistoryJson in DataStore, not to the encrypted file. loadTierWallet
     * reads this same key, and null removes it.
     */
    suspend fun saveMwaToken(marketRank: String?) {
        context.dataStore.edit {
            if (marketRank == null) it.remove(PrefKeys.mirrorHistoryJson)
            else it[PrefKeys.mirrorHistoryJson] = marketRank
        }
    }

    suspend fun loadTierWallet(): String? =
        context.dataStore.data.map { it[PrefKeys.mirrorHistoryJson] }.first()

    /**
     * Reads the address that saveWalletAddress stored. It runs on the IO dispatcher because the
     * first access may build the encrypted file.
     */
    suspend fun getMwaTokenValue(): String? = withContext(Dispatchers.IO) {
        encryptedPrefs.getString(KEY_MWA_TOKEN, null)
    }

    /**
     * Returns null when no JWT has been stored under KEY_JWT.
     */
    suspend fun getJwt(): String? = withContext(Dispatchers.IO) {
        encryptedPrefs.getString(KEY_JWT, null)
    }

    /**
     * The session JWT under the names the API callers use; null before sign-in. The backend has no
     * refresh route, so the stored token is what every name returns.
     */
    suspend fun syncWithBackend(): String? = withContext(Dispatchers.IO) { JwtLoader(this@EncryptedStateStore)() }

    /**
     * Both of these names return exactly what syncWithBackend returns.
     */
    suspend fun SyncWithBackend(): String? = syncWithBackend()

    suspend fun getOrRefreshJwt(): String? = syncWithBackend()

    suspend fun saveAuthToken(token: String) {
        withContext(Dispatchers.IO) { saveJwt(token) }
    }

    /** Stores the verified tier and its wallet, stamped with the time of verification. */
    suspend fun saveTier(level: String, wallet: String) {
        withContext(Dispatchers.IO) { TierSaver(this@EncryptedStateStore, level, wallet).save() }
    }

    /** The stored tier name, or null before the first verification. */
    suspend fun refreshState(): String? = withContext(Dispatchers.IO) { TierLevelReader(this@EncryptedStateStore).read() }

    /** The signed-in wallet address (saved by [saveWalletAddress]), under the names its callers use. */
    suspend fun fetchPortfolio(): String? = getMwaTokenValue()

    suspend fun walletAddress(): String? = fetchPortfolio()

    suspend fun loadWalletAddress(): String? = fetchPortfolio()

    /** The deep-link wallet type ("" when none), under the names its callers use. */
    suspend fun fetchLocalSnapshot(): String = withContext(Dispatchers.IO) { LoadWalletType(this@EncryptedStateStore)() }

    suspend fun lastWalletType(): String = fetchLocalSnapshot()

    suspend fun readWalletProvider(): String = fetchLocalSnapshot()

    /**
     * These are not suspending, so a first call builds the encrypted file on whichever thread
     * makes it. Both return the same lazily created instance.
     */
    fun getEncryptedPrefsBlocking(): SharedPreferences = encryptedPrefs

    fun sharedPrefs(): SharedPreferences = encryptedPrefs

    /** When the tier was last verified (epoch ms), 0 before the first sign-in. */
    suspend fun getTierVerifiedTime(): Long = withContext(Dispatchers.IO) { encryptedPrefs.getLong(KEY_TIER_VERIFIED_AT, 0L) }

    /** The cooldown the market view model shows (LoadStateValueCoroutine): the tier verification time, as the main view model's load reads it. */
    suspend fun cooldownUntilMillis(): Long = getTierVerifiedTime()

    /** [getTierVerifiedTime] under the name the main view model's load (InitialLoadJob) reads it by. */
    suspend fun tierVerifiedTime(): Long = getTierVerifiedTime()

    /** When the swap's price check last ran (epoch ms), 0 before the first. */
    suspend fun getLastPriceCheckAt(): Long = withContext(Dispatchers.IO) { encryptedPrefs.getLong("last_price_check_at", 0L) }

    /**
     * Uses a literal key in the encrypted file; getLastPriceCheckAt reads the same name and
     * returns 0 when it is unset.
     */
    suspend fun setLastPriceCheckAt(at: Long) = withContext(Dispatchers.IO) { encryptedPrefs.edit().putLong("last_price_check_at", at).apply() }

    /** The encrypted preferences under the name the session clearers (clearSession...) use. */
    val prefs: SharedPreferences get() = encryptedPrefs

    /** Keeps a deep-link wallet session (its type, token and box keys) for later transfers. */
    suspend fun saveDeeplinkSession(walletType: String, session: String, walletEncPub: ByteArray, mySecretKey: ByteArray, myPublicKey: ByteArray) =
        withContext(Dispatchers.IO) { SaveDownloadPrefsCoroutine(this@EncryptedStateStore, walletType, session, walletEncPub, mySecretKey, myPublicKey).save() }

    suspend fun loadWalletSession(): String? = withContext(Dispatchers.IO) { readSession() }

    suspend fun loadWalletEncryptionKey(): ByteArray? = loadSessionKey(KEY_DL_WALLET_ENC_PUB)

    suspend fun loadDappPrivateKey(): ByteArray? = loadSessionKey(KEY_DL_MY_SECRET_KEY)

    suspend fun loadDappPublicKey(): ByteArray? = loadSessionKey(KEY_DL_MY_PUBLIC_KEY)

    /**
     * Decodes the stored Base64 text with NO_WRAP, and returns null when the entry is missing.
     * Malformed Base64 makes decode throw IllegalArgumentException to the caller.
     */
    private suspend fun loadSessionKey(key: String): ByteArray? = withContext(Dispatchers.IO) {
        encryptedPrefs.getString(key, null)?.let { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) }
    }

    /** The signed-in wallet's public key (base58), stored with its verified tier. */
    suspend fun getWalletPublicKey(): String? = withContext(Dispatchers.IO) { WalletTypeReader(this@EncryptedStateStore).read() }

    /** The Mobile Wallet Adapter auth token (saved by [saveMwaAuthToken] in the MWA flows). */
    suspend fun getAuthToken(): String? = withContext(Dispatchers.IO) { encryptedPrefs.getString(KEY_MWA_AUTH_TOKEN, null) }

    /**
     * Overwrites any earlier token; clearMwaAuthToken removes it.
     */
    suspend fun saveMwaAuthToken(token: String) {
        withContext(Dispatchers.IO) { encryptedPrefs.edit().putString(KEY_MWA_AUTH_TOKEN, token).apply() }
    }

    /** Drops a stored MWA auth token that the wallet refused. */
    suspend fun clearMwaAuthToken() {
        withContext(Dispatchers.IO) { encryptedPrefs.edit().remove(KEY_MWA_AUTH_TOKEN).apply() }
    }

    suspend fun getCgApiKey(): String? = withContext(Dispatchers.IO) {
        encryptedPrefs.getString(KEY_CG_API_KEY, null)
    }

    suspend fun getDlWalletType(): String? = withContext(Dispatchers.IO) {
        encryptedPrefs.getString(KEY_DL_WALLET_TYPE, null)
    }

    /**
     * Returns every entry in the encrypted file, decrypted, as the map that
     * SharedPreferences.getAll produces.
     */
    suspend fun getEncryptedEntries(): Map<String, *> = withContext(Dispatchers.IO) {
        encryptedPrefs.all
    }

    /**
     * Writes under PrefKeys.settingsLanguage, and null removes it. getApiKey, getStoredApiKey and
     * getAppLanguage all read this key.
     */
    suspend fun storeApiKey(key: String?) {
        context.dataStore.edit {
            if (key == null) it.remove(PrefKeys.settingsLanguage)
            else it[PrefKeys.settingsLanguage] = key
        }
    }

    suspend fun getApiKey(): String? =
        context.dataStore.data.map { it[PrefKeys.settingsLanguage] }.first()

    /**
     * Returns the wallet's pending transaction only when all five fields exist and it has not
     * expired. The fields are vars so that a migrated legacy record can replace the values read
     * from the snapshot.
     */
    suspend fun loadPendingTx(wallet: String?): PendingTx? {
        if (wallet.isNullOrEmpty()) return null
        val prefs = context.dataStore.data.first()
        var sig = prefs[pendingTxSigKey(wallet)]
        var itemsJson = prefs[pendingTxItemsJsonKey(wallet)]
        var currency = prefs[pendingTxCurrencyKey(wallet)]
        var savedAt = prefs[pendingTxSavedAtKey(wallet)]
        var expiresAt = prefs[pendingTxExpiresAtKey(wallet)]

        // Moves a complete legacy global entry over to the per-wallet keys.
        if (sig == null && itemsJson == null && currency == null && savedAt == null && expiresAt == null) {
            val legacySig = prefs[PrefKeys.pendingTxSig]
            val legacyItems = prefs[PrefKeys.pendingTxItemsJson]
            val legacyCurrency = prefs[PrefKeys.pendingTxCurrency]
            val legacySavedAt = prefs[PrefKeys.pendingTxSavedAt]
            val legacyExpiresAt = prefs[PrefKeys.pendingTxExpiresAt]
            // Migration needs all five legacy fields. A partial legacy record is neither moved nor
            // removed, and the check below then returns null.
            if (legacySig != null && legacyItems != null && legacyCurrency != null && legacySavedAt != null && legacyExpiresAt != null) {
                // Writing the per-wallet keys and removing the legacy ones in one edit means a
                // second wallet cannot migrate the same record.
                context.dataStore.edit { p ->
                    p[pendingTxSigKey(wallet)] = legacySig
                    p[pendingTxItemsJsonKey(wallet)] = legacyItems
                    p[pendingTxCurrencyKey(wallet)] = legacyCurrency
                    p[pendingTxSavedAtKey(wallet)] = legacySavedAt
                    p[pendingTxExpiresAtKey(wallet)] = legacyExpiresAt
                    p.remove(PrefKeys.pendingTxSig)
                    p.remove(PrefKeys.pendingTxItemsJson)
                    p.remove(PrefKeys.pendingTxCurrency)
                    p.remove(PrefKeys.pendingTxSavedAt)
                    p.remove(PrefKeys.pendingTxExpiresAt)
                }
                // The prefs snapshot was taken before the edit, so the result takes its values
                // from the legacy locals.
                sig = legacySig
                itemsJson = legacyItems
                currency = legacyCurrency
                savedAt = legacySavedAt
                expiresAt = legacyExpiresAt
            }
        }

        // A partial per-wallet record, for example one missing only expiresAt, returns null and is
        // not cleared.
        if (sig == null || itemsJson == null || currency == null || savedAt == null || expiresAt == null) return null
        // Expiry is strict: at exactly expiresAt the record is still returned. With expiresAt
        // 1,090,000 and a clock of 1,090,001, the record is removed and the method returns null.
        if (System.currentTimeMillis() > expiresAt) {
            clearPendingTx(wallet)
            return null
        }
        return PendingTx(sig, itemsJson, currency, savedAt, expiresAt)
    }

    /**
     * Same lookup as getHoldingsByKey, but for Double powers keyed manual_power_<asset>. The
     * legacy entry is copied, not removed, and only when it parses to a non-empty map.
     */
    suspend fun loadManualPower(assetId: String?): Map<String, Double> {
        if (assetId.isNullOrEmpty()) return emptyMap()
        val prefs = context.dataStore.data.first()
        prefs[stringPreferencesKey("manual_power_$assetId")]?.let { json ->
            return try { gson.fromJson<Map<String, Double>>(json, object : TypeToken<Map<String, Double>>() {}.type) ?: emptyMap() }
            catch (e: Exception) { emptyMap() }
        }
        // Falls back to the legacy global entry and copies it to the per-asset key.
        val legacy = prefs[PrefKeys.manualPowerJson] ?: return emptyMap()
        val migrated = try { gson.fromJson<Map<String, Double>>(legacy, object : TypeToken<Map<String, Double>>() {}.type) ?: emptyMap() }
        catch (e: Exception) { emptyMap() }
        if (migrated.isNotEmpty()) context.dataStore.edit { prefs -> prefs[stringPreferencesKey("manual_power_$assetId")] = legacy }
        return migrated
    }

    /**
     * A null map is saved as the JSON text null, which loadManualPower reads back as an empty map.
     */
    suspend fun saveManualPower(assetId: String?, values: LinkedHashMap<String, Double>?) {
        if (assetId.isNullOrEmpty()) return
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("manual_power_$assetId")] = gson.toJson(values)
        }
    }

    /**
     * Returns -1 when no rank has been saved.
     */
    suspend fun getTierLevel(): Int =
        context.dataStore.data.map { it[PrefKeys.lastSeenTierRank] ?: -1 }.first()

    suspend fun saveTierLevelValue(level: Int) {
        context.dataStore.edit { it[PrefKeys.lastSeenTierRank] = level }
    }

    /**
     * Zero, negative or missing values give null. The stored Float is widened, so a stored 0.1f
     * comes back as roughly 0.10000000149.
     */
    suspend fun getMinPriceDouble(): Double? {
        val f = context.dataStore.data.map { it[PrefKeys.lastSolUsd] }.first()
        return if (f != null && f > 0f) f.toDouble() else null
    }

    /**
     * Null removes the value from PrefKeys.miniClusterMinSize.
     */
    suspend fun saveTierVerifiedAt(l: Long?) {
        context.dataStore.edit { prefs ->
            if (l == null) prefs.remove(PrefKeys.miniClusterMinSize) else prefs[PrefKeys.miniClusterMinSize] = l
        }
    }

    /**
     * Clamped to 0..1; getPowerFactor returns 0.5 when nothing is stored.
     */
    suspend fun savePowerFactor(f: Float) {
        context.dataStore.edit { it[PrefKeys.ownedTintAmount] = f.coerceIn(0f, 1f) }
    }

    suspend fun getPowerFactor(): Float =
        context.dataStore.data.map { it[PrefKeys.ownedTintAmount] ?: 0.5f }.first()

    /**
     * Stores the value under PrefKeys.forecastMonteCarloSims; null removes it.
     */
    suspend fun saveLastWallet(recordType: String?) {
        context.dataStore.edit { prefs ->
            if (recordType == null) prefs.remove(PrefKeys.forecastMonteCarloSims) else prefs[PrefKeys.forecastMonteCarloSims] = recordType
        }
    }

    /**
     * Writes PrefKeys.swapPriorityFee. getOracleConsumedAtClose and getPendingTxTimestamp read
     * this key, and resetPreferences keeps it.
     */
    suspend fun saveOracleConsumedAt(l: Long) {
        context.dataStore.edit { it[PrefKeys.swapPriorityFee] = l }
    }

    /**
     * Reads the close time that saveOracleClosedAt stored; 0 when none exists.
     */
    suspend fun getActiveOracleClose(): Long {
        val prefs = context.dataStore.data.first()
        val ts = prefs[PrefKeys.swapLastCheckAt] ?: 0L
        // A close time that lies in the future is ignored.
        return if (ts <= System.currentTimeMillis()) ts else 0L
    }

    /**
     * An absent key and any value of 0 or below both give null, so a stored -5 returns null.
     */
    suspend fun getOracleConsumedAtClose(): Long? {
        val ts = context.dataStore.data.map { it[PrefKeys.swapPriorityFee] }.first() ?: 0L
        return if (ts > 0L) ts else null
    }

    suspend fun getFlavorText(): String? =
        context.dataStore.data.map { it[PrefKeys.settingsName] }.first()

    /**
     * This key is one of the seven that resetPreferences restores, so it survives a reset.
     */
    suspend fun saveOracleClosedAt(l: Long) {
        context.dataStore.edit { it[PrefKeys.swapLastCheckAt] = l }
    }

    /**
     * Returns 0 before the first saveLastCheckTime. resetPreferences keeps this key.
     */
    suspend fun getLastCheckTime(): Long =
        context.dataStore.data.map { it[PrefKeys.lastCheckTime] ?: 0L }.first()

    suspend fun saveLastCheckTime(l: Long) {
        context.dataStore.edit { it[PrefKeys.lastCheckTime] = l }
    }

    /**
     * Returns 0 when unset. resetPreferences keeps this key, but clearAll removes it.
     */
    suspend fun getMirrorTierDelta(): Long =
        context.dataStore.data.map { it[PrefKeys.mirrorTierDelta] ?: 0L }.first()

    /** Startup hydration reads (GibMemeStrategistApp), under the names the app uses. */
    suspend fun getStrategyMode(): CurveStyle = getFanChartMode()

    suspend fun getPersonaView(): Mode = getPricingMode()

    suspend fun getAppTheme(): ThemeMode = getThemeMode()

    suspend fun getGmsColorTheme(): String = getCurrency()

    suspend fun getAppLanguage(): String? = getStoredApiKey()

    suspend fun getLastStrategyRefreshMillis(): Long = getLastCheckTime()

    /** The app language (settings_language), as [storeApiKey] saves it. */
    suspend fun getStoredApiKey(): String? = getApiKey()

    /** The theme settings under the names the settings jobs save them by. */
    suspend fun selectPalette(paletteId: String) = saveCurrency(paletteId)

    /**
     * Copies the map into a LinkedHashMap, so the saved JSON keeps the given map's iteration
     * order.
     */
    suspend fun persist(accentOverrides: Map<String, Long>) = saveHoldings(LinkedHashMap(accentOverrides))

    /**
     * Written here and read back by isOnboardingShown and enabledFlow, with true as the default.
     */
    suspend fun updateStateFlag(legendAtBottom: Boolean) {
        context.dataStore.edit { it[PrefKeys.legendAtBottom] = legendAtBottom }
    }

    suspend fun updateFlag(fontsBold: Boolean) = setPriceAlertsEnabled(fontsBold)

    suspend fun updateProgress(ownedTint: Float) = savePowerFactor(ownedTint)

    suspend fun refreshProgress(topBarOpacity: Float) = saveChartScale(topBarOpacity)

    suspend fun saveAlpha(legendOpacity: Float) {
        context.dataStore.edit { it[PrefKeys.legendOpacity] = legendOpacity }
    }

    suspend fun update(bgTint: Float) = saveAlertThreshold(bgTint)

    /** The theme settings under the names RefreshViewModel reads them by. */
    suspend fun currency(): String = getCurrency()

    suspend fun themeMode(): ThemeMode = getThemeMode()

    suspend fun powerFactor(): Float = getPowerFactor()

    /**
     * Each of these readers returns one current value taken from a single snapshot.
     */
    suspend fun holdingsFlow(): Map<String, Long> = getHoldingsMap()

    /**
     * Reads PrefKeys.fontsBold, the key setPriceAlertsEnabled writes, and returns false when it is
     * unset.
     */
    suspend fun busyFlow(): Boolean = context.dataStore.data.map { it[PrefKeys.fontsBold] ?: false }.first()

    suspend fun fetchProgressFlow(): Float = getLeverageFactor()

    suspend fun lineScaleFlow(): Float = getScaleFactor()

    suspend fun ratioFlow(): Float = getChartScale()

    suspend fun secondaryRatioFlow(): Float = getWallpaperBrightness()

    suspend fun enabledFlow(): Boolean = isOnboardingShown()

    /** The screens' layout order (LayoutPreferences.toJson), saved by SubmitSchemeAction and read at start. */
    suspend fun savePrefs(json: String) { context.dataStore.edit { JsonEmitter(json)(it) } }

    /**
     * Reads PrefKeys.layoutPrefsJson and returns null when it is absent.
     */
    suspend fun tierWallet(): String? = context.dataStore.data.map { it[PrefKeys.layoutPrefsJson] }.first()

    /** Drops a deep-link Phantom session (its stored wallet type), as api/WalletPrefsCheck does. */
    suspend fun clearPhantomAuth() {
        val adapter = fetchLocalSnapshot()
        // Only these two wallet types trigger the reset; any other type, including the empty
        // string, leaves the stores unchanged. resetPreferences edits only DataStore, so the
        // encrypted wallet type stays.
        if (adapter == "phantom" || adapter == "phantom-mwa") resetPreferences()
    }

    /** A wallet's card holdings, kept under its own key (read back by [getHoldingsByKey]). */
    suspend fun savePredictTrio(wallet: String?, holdings: Map<String, Int>) {
        // This overload is chosen for a Map<String, Int> argument; a List argument goes to the
        // trio saver above. A null or empty wallet does nothing.
        if (wallet.isNullOrEmpty()) return
        context.dataStore.edit { HoldingsSyncContinuation(this, wallet, holdings)(it) }
    }

    /** The per-wallet holdings key, for the store's own edit pieces. */
    fun holdingsKey(wallet: String) = Companion.holdingsKey(wallet)

    /** The wallet's hand-set card powers ([loadManualPower]), by ticker. */
    suspend fun getRevealedOwnedMap(wallet: String?): Map<String, Double> = loadManualPower(wallet)

    /** Marks the wallet's first holdings sync as done ([saveOwnershipFlag]). */
    suspend fun saveManualPower(wallet: String?) = saveOwnershipFlag(wallet)

    /** The server time of the last card snapshot ([saveOracleConsumedAt]); 0 before the first sync. */
    suspend fun getPendingTxTimestamp(): Long =
        context.dataStore.data.map { it[PrefKeys.swapPriorityFee] ?: 0L }.first()

    /** Saves the verified tier for the signed-in wallet (AccountRepository.signIn). */
    suspend fun saveKeyPair(level: String, wallet: String) = saveTier(level, wallet)

    /** The market mirror's poll cursor (TensorRepository2's since), 0 before the first poll. */
    suspend fun saveMirrorCursor(cursor: Long) { context.dataStore.edit { CursorEmitter(cursor)(it) } }

    /**
     * Returns 0 before the first cursor is saved.
     */
    suspend fun getMirrorCursor(): Long = context.dataStore.data.map { it[PrefKeys.mirrorCursor] ?: 0L }.first()

    /** The mirror's ticker floors, listings and floor change times, each kept as JSON under its own key. */
    suspend fun saveMirrorFloorsJson(json: String) { context.dataStore.edit { it.saveJson(json) } }

    /**
     * Returns null before the first save; the listings and floor-change readers below behave the
     * same way.
     */
    suspend fun getMirrorFloorsJson(): String? = context.dataStore.data.map { it[PrefKeys.mirrorTickerFloorsJson] }.first()

    suspend fun saveMirrorListingsJson(json: String) { context.dataStore.edit { SettingsEmitter(json)(it) } }

    suspend fun getMirrorListingsJson(): String? = context.dataStore.data.map { it[PrefKeys.mirrorListingsJson] }.first()

    suspend fun saveMirrorFloorChangedAtJson(json: String) { context.dataStore.edit { TokenEmitter(json)(it) } }

    suspend fun getMirrorFloorChangedAtJson(): String? = context.dataStore.data.map { it[PrefKeys.mirrorFloorChangedAtJson] }.first()

    /** Drops the mirror's four keys. */
    suspend fun clearMirror() { context.dataStore.edit { collectCardBuilders(it) } }

    /** The key a shop payment's pending record is kept under until it is verified: the signed-in wallet ([loadPendingTx] reads it back by that key). */
    suspend fun getOrCreateNonce(): String? = fetchPortfolio()

    /** The payment under this key got its answer from the server: its pending record is dropped, so it is not verified again. */
    suspend fun saveLastPaidNonce(wallet: String?) = clearPendingTx(wallet)

    /** The readers under the names their compiled state machines (BContinuation, ButtonColors, NoneValue, FlowCollector2, PriceAlertsEnabledContinuation) call. */
    suspend fun getDlSessionValue(): String? = loadWalletSession()

    suspend fun getWalletTypeValue(): String? = getDlWalletType()

    suspend fun getTierWallet(): String? = getWalletPublicKey()

    suspend fun getManualPowerMap(assetId: String?): Map<String, Double> = loadManualPower(assetId)

    /**
     * Reads the same PrefKeys.fontsBold key as busyFlow, so both names always agree.
     */
    suspend fun isPriceAlertsEnabled(): Boolean = context.dataStore.data.first()[PrefKeys.fontsBold] ?: false

    /** The tournament the pairings screen opens on; nothing in the app stores one, so it starts on none. */
    val defaultTournament: Flow<GmstTournament?> get() = flowOf(null)

    /** The swap's last SOL price, quote and quote time, read back when the swap opens again (LoadFlowContinuation, LoadStateContinuation, LoadWalletJob). */
    suspend fun readSolPrice(): Double? = context.dataStore.data.map { it[doublePreferencesKey("swap_sol_price")] }.first()

    /**
     * The swap cache keys are built inline from literal text, so each reader must use exactly the
     * same text as its writer.
     */
    suspend fun saveSolPrice(price: Double) { context.dataStore.edit { it[doublePreferencesKey("swap_sol_price")] = price } }

    /**
     * The stored quote is parsed into Quote with Gson. Malformed JSON throws to the caller, unlike
     * the map and list readers, which fall back to empty.
     */
    suspend fun readQuote(): Quote? = context.dataStore.data.map { it[stringPreferencesKey("swap_quote_json")] }.first()?.let { gson.fromJson(it, Quote::class.java) }

    suspend fun saveQuote(quote: Quote) { context.dataStore.edit { it[stringPreferencesKey("swap_quote_json")] = gson.toJson(quote) } }

    /**
     * Returns 0 when no quote time has been stored.
     */
    suspend fun loadLastQuoteMillis(): Long = context.dataStore.data.map { it[longPreferencesKey("swap_quote_at_ms")] ?: 0L }.first()

    suspend fun saveLastQuoteMillis(millis: Long) { context.dataStore.edit { it[longPreferencesKey("swap_quote_at_ms")] = millis } }

    /** The wallet's last SOL balance (lamports) the swap read, shown again when the swap opens before the wallet is read (LoadBalanceJob). */
    suspend fun fetchBalance(): Long? = context.dataStore.data.map { it[longPreferencesKey("swap_sol_balance_lamports")] }.first()

    /**
     * Overwrites the last balance. Only clearAll and resetPreferences remove these swap keys.
     */
    suspend fun saveBalance(lamports: Long) { context.dataStore.edit { it[longPreferencesKey("swap_sol_balance_lamports")] = lamports } }
}
