/*
 * Implements CardDatabase on top of Room's open helper. createOpenHelper wires a delegate that
 * creates, drops and validates the five tables of schema version 6. Room calls createAllTables on
 * a new file. After running migrations it calls onValidateSchema, which rejects the open if any
 * table differs from the expected columns, keys, defaults or indices. The invalidation tracker
 * watches the same five tables so query observers learn of writes, and each DAO accessor builds
 * its DAO once per database instance on first call and reuses it afterwards.
 */
package xyz.elmetor.gibmemestrategist.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.viewmodel.CardSettingsDaoImpl
import app.tensor.HistoryDao_Impl
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CardDatabase_Impl : CardDatabase() {
  @Volatile
  private var _cardDao: CardDao? = null

  @Volatile
  private var _historyDao: HistoryDao? = null

  @Volatile
  private var _settingsDao: SettingsDao? = null

  /**
   * Builds the helper Room uses for every connection: the callback below handles create, upgrade
   * and open for the file named in config, and config's factory turns it into the helper returned.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(6) {
      // Runs when the file is new; IF NOT EXISTS makes each statement a no-op when the object
      // already exists. Types, nullability, defaults and keys here must agree with
      // onValidateSchema, since migrated files are held to the same shape.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`ticker` TEXT NOT NULL, `cgId` TEXT NOT NULL, `type` TEXT NOT NULL, `price` REAL, `p7d` REAL, `p24h` REAL, `volume` REAL, `mcap` REAL, `power` REAL, `power_manual` INTEGER NOT NULL DEFAULT 0, `last_updated` INTEGER, PRIMARY KEY(`ticker`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_history` (`ticker` TEXT NOT NULL, `ts` INTEGER NOT NULL, `price` REAL NOT NULL, `source` TEXT NOT NULL, `volume` REAL, `mcap` REAL, PRIMARY KEY(`ticker`, `ts`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `long_history` (`ticker` TEXT NOT NULL, `ts` INTEGER NOT NULL, `p7d` REAL, `p24h` REAL, `price` REAL NOT NULL, `power` REAL, `volume` REAL, `mcap` REAL, PRIMARY KEY(`ticker`, `ts`))")
        // gib_history gets a surrogate autoincrement id, so a repeated ticker and ts pair is
        // rejected by the unique index created next rather than by the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gib_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticker` TEXT NOT NULL, `ts` INTEGER NOT NULL, `power` REAL, `p7d` REAL, `p24h` REAL, `price` REAL, `volume` REAL, `mcap` REAL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gib_history_ticker_ts` ON `gib_history` (`ticker` ASC, `ts` DESC)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `price_weight` REAL NOT NULL, `volume_weight` REAL NOT NULL, `last7_pct` REAL NOT NULL, `last24_pct` REAL NOT NULL, `mcap_weight` REAL NOT NULL DEFAULT 0.5, `full_range` INTEGER NOT NULL DEFAULT 0, `currency` TEXT NOT NULL DEFAULT 'usd', `theme` TEXT NOT NULL DEFAULT 'system', `show_fng` INTEGER NOT NULL DEFAULT 0, `auto_update_interval_secs` INTEGER NOT NULL DEFAULT 300, `auto_update_enabled` INTEGER NOT NULL DEFAULT 0, `show_bot` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // room_master_table stores the schema identity hash; on open Room compares the stored
        // value with the first hash passed to RoomOpenHelper below, and a mismatch stops the open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0ed357ff665edf91ea5bea97286af05')")
      }

      // Used when Room discards the schema instead of migrating; it drops the five entity tables
      // but keeps room_master_table, whose row createAllTables then overwrites with INSERT OR
      // REPLACE.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `cards`")
        db.execSQL("DROP TABLE IF EXISTS `price_history`")
        db.execSQL("DROP TABLE IF EXISTS `long_history`")
        db.execSQL("DROP TABLE IF EXISTS `gib_history`")
        db.execSQL("DROP TABLE IF EXISTS `settings`")
      }

      // No seed rows are written here, so on a new file the settings table starts empty.
      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      // Runs on every open and prepares the invalidation tracker on this connection, so that
      // writes to the watched tables are noticed.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
      }

      // Runs before any Migration step and drops Room's FTS content-sync triggers, if present, so
      // they do not fire while migrations rewrite tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Room calls this after migrations. Tables are checked in the order cards, price_history,
      // long_history, gib_history, settings, and the first mismatch returns false with a message;
      // Room then aborts the open, so every migration must leave each table exactly in this shape.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsCards: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when not
        // part of it) and default expression; TableInfo.read returns the same facts for the live
        // table.
        _columnsCards.put("ticker", TableInfo.Column("ticker", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("cgId", TableInfo.Column("cgId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("price", TableInfo.Column("price", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("p7d", TableInfo.Column("p7d", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("p24h", TableInfo.Column("p24h", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("volume", TableInfo.Column("volume", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("mcap", TableInfo.Column("mcap", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("power", TableInfo.Column("power", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Because a default is declared here, the live power_manual column must carry an
        // equivalent DEFAULT 0; a migration that adds the column without it fails validation.
        _columnsCards.put("power_manual", TableInfo.Column("power_manual", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCards.put("last_updated", TableInfo.Column("last_updated", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCards: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCards: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCards: TableInfo = TableInfo("cards", _columnsCards, _foreignKeysCards,
            _indicesCards)
        // TableInfo.read inspects the live table; a table that does not exist reads as having no
        // columns and so fails the comparison.
        val _existingCards: TableInfo = TableInfo.read(db, "cards")
        if (!_infoCards.equals(_existingCards)) {
          // The message names the table and its entity class, then prints the expected and the
          // found TableInfo; trimMargin strips the leading bar markers.
          return RoomOpenHelper.ValidationResult(false, """
              |cards(xyz.elmetor.gibmemestrategist.database.CardEntity).
              | Expected:
              |""".trimMargin() + _infoCards + """
              |
              | Found:
              |""".trimMargin() + _existingCards)
        }
        val _columnsPriceHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceHistory.put("ticker", TableInfo.Column("ticker", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes ticker then ts the composite key, so the live table's key must list the
        // same columns in this order.
        _columnsPriceHistory.put("ts", TableInfo.Column("ts", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceHistory.put("price", TableInfo.Column("price", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceHistory.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceHistory.put("volume", TableInfo.Column("volume", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceHistory.put("mcap", TableInfo.Column("mcap", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPriceHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceHistory: TableInfo = TableInfo("price_history", _columnsPriceHistory,
            _foreignKeysPriceHistory, _indicesPriceHistory)
        val _existingPriceHistory: TableInfo = TableInfo.read(db, "price_history")
        if (!_infoPriceHistory.equals(_existingPriceHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |price_history(xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoPriceHistory + """
              |
              | Found:
              |""".trimMargin() + _existingPriceHistory)
        }
        val _columnsLongHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLongHistory.put("ticker", TableInfo.Column("ticker", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("ts", TableInfo.Column("ts", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("p7d", TableInfo.Column("p7d", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("p24h", TableInfo.Column("p24h", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("price", TableInfo.Column("price", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("power", TableInfo.Column("power", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("volume", TableInfo.Column("volume", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLongHistory.put("mcap", TableInfo.Column("mcap", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLongHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLongHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLongHistory: TableInfo = TableInfo("long_history", _columnsLongHistory,
            _foreignKeysLongHistory, _indicesLongHistory)
        val _existingLongHistory: TableInfo = TableInfo.read(db, "long_history")
        if (!_infoLongHistory.equals(_existingLongHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |long_history(xyz.elmetor.gibmemestrategist.database.LongHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoLongHistory + """
              |
              | Found:
              |""".trimMargin() + _existingLongHistory)
        }
        val _columnsGibHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // gib_history is keyed by id; its unique index keeps one row per ticker and ts.
        _columnsGibHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("ticker", TableInfo.Column("ticker", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("ts", TableInfo.Column("ts", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("power", TableInfo.Column("power", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("p7d", TableInfo.Column("p7d", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("p24h", TableInfo.Column("p24h", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("price", TableInfo.Column("price", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("volume", TableInfo.Column("volume", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGibHistory.put("mcap", TableInfo.Column("mcap", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGibHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGibHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique (ticker, ts) index that the migrations to version 6 build.
        _indicesGibHistory.add(TableInfo.Index("index_gib_history_ticker_ts", true, listOf("ticker",
            "ts"), listOf("ASC", "DESC")))
        // The comparison covers the index name, its uniqueness, its columns and their sort orders,
        // so an index built with ts ascending would not match.
        val _infoGibHistory: TableInfo = TableInfo("gib_history", _columnsGibHistory,
            _foreignKeysGibHistory, _indicesGibHistory)
        val _existingGibHistory: TableInfo = TableInfo.read(db, "gib_history")
        if (!_infoGibHistory.equals(_existingGibHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |gib_history(xyz.elmetor.gibmemestrategist.database.GibHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoGibHistory + """
              |
              | Found:
              |""".trimMargin() + _existingGibHistory)
        }
        val _columnsSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("price_weight", TableInfo.Column("price_weight", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("volume_weight", TableInfo.Column("volume_weight", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("last7_pct", TableInfo.Column("last7_pct", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("last24_pct", TableInfo.Column("last24_pct", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("mcap_weight", TableInfo.Column("mcap_weight", "REAL", true, 0, "0.5",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("full_range", TableInfo.Column("full_range", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        // Text defaults keep their SQL quotes, as in 'usd' and 'system', because they are matched
        // against the live table's DEFAULT clause.
        _columnsSettings.put("currency", TableInfo.Column("currency", "TEXT", true, 0, "'usd'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("theme", TableInfo.Column("theme", "TEXT", true, 0, "'system'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("show_fng", TableInfo.Column("show_fng", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("auto_update_interval_secs",
            TableInfo.Column("auto_update_interval_secs", "INTEGER", true, 0, "300",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("auto_update_enabled", TableInfo.Column("auto_update_enabled", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("show_bot", TableInfo.Column("show_bot", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, _foreignKeysSettings,
            _indicesSettings)
        val _existingSettings: TableInfo = TableInfo.read(db, "settings")
        if (!_infoSettings.equals(_existingSettings)) {
          return RoomOpenHelper.ValidationResult(false, """
              |settings(xyz.elmetor.gibmemestrategist.database.SettingsEntity).
              | Expected:
              |""".trimMargin() + _infoSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSettings)
        }
        // Reached only when all five tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d0ed357ff665edf91ea5bea97286af05", "dbcf7fe4096f725036f08f0018df7081")
    // The helper opens the file named in config; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table the tracker watches; the two empty maps mean there are no FTS shadow tables
   * and no views to map onto base tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cards", "price_history",
        "long_history", "gib_history", "settings")
  }

  /**
   * Must not run on the main thread: assertNotMainThread throws there unless main-thread queries
   * were allowed when building the database.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back, so the five tables are either all cleared or all kept.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `cards`")
      _db.execSQL("DELETE FROM `price_history`")
      _db.execSQL("DELETE FROM `long_history`")
      _db.execSQL("DELETE FROM `gib_history`")
      _db.execSQL("DELETE FROM `settings`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint moves the deletions out of the write-ahead log, then VACUUM shrinks
      // the file; VACUUM is skipped while a caller's outer transaction is open, since SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each DAO maps to an empty list, so no type converter instance has to be supplied when the
   * database is built.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CardDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No automatic migrations or specs are declared, so version changes rely on Migration objects
   * such as those in CardDatabase's companion.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Double-checked creation: the unlocked read serves later calls, and the second null check
   * inside synchronized keeps two racing threads from building two instances.
   */
  public override fun cardDao(): CardDao {
    if (_cardDao != null) {
      return _cardDao!!
    }
    synchronized(this) {
      if (_cardDao == null) {
        _cardDao = CardSettingsDaoImpl(this, 2)
      }
      return _cardDao!!
    }
  }

  /**
   * Same once-only creation as cardDao.
   */
  public override fun historyDao(): HistoryDao {
    if (_historyDao != null) {
      return _historyDao!!
    }
    synchronized(this) {
      if (_historyDao == null) {
        _historyDao = HistoryDao_Impl(this)
      }
      return _historyDao!!
    }
  }

  public override fun settingsDao(): SettingsDao {
    if (_settingsDao != null) {
      return _settingsDao!!
    }
    synchronized(this) {
      if (_settingsDao == null) {
        // settingsDao and cardDao are separate cached objects, even though both come from the same
        // class with different arguments.
        _settingsDao = CardSettingsDaoImpl(this, 3)
      }
      return _settingsDao!!
    }
  }
}
