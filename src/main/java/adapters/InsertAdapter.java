/*
 * Gives Room the insert SQL and the column binding for each table the DAOs write, both chosen by
 * the id fixed at construction. Room compiles createQuery's SQL once and calls bind for each
 * entity before executing it. The placeholder order in each SQL string must therefore match the
 * bind indexes in the matching case. Any id other than 7 to 11 gets the gib_history insert that
 * ignores conflicts. bind casts the entity to the type its id expects, so passing another type
 * throws ClassCastException.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import xyz.elmetor.gibmemestrategist.database.CardEntity;
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.SettingEntity;

/**
 * The DAOs' insertion adapters, told apart by id: 7 cards (upsert by ticker), 8 gib history,
 * 9 long history, 10 price history, 11 settings, 12 gib history skipping conflicts.
 */
public class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Selects both the SQL and the binding. It is final because Room caches the statement compiled
     * from createQuery on this instance.
     */
    public final int id;

    public InsertAdapter(RoomDatabase database, int id) {
        super(database);
        this.id = id;
    }

    @Override
    protected String createQuery() {
        switch (this.id) {
            case 7:
                // REPLACE deletes any existing row that conflicts on a unique key and then inserts
                // the new one, so writing the same card twice leaves one row.
                return "INSERT OR REPLACE INTO `cards` (`ticker`,`cgId`,`type`,`price`,`p7d`,`p24h`,`volume`,`mcap`,`power`,`power_manual`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                // nullif(?, 0) binds an id of 0 as NULL so SQLite picks the key, while a nonzero
                // id such as 42 is inserted as given. ABORT fails the statement on any other
                // conflict.
                return "INSERT OR ABORT INTO `gib_history` (`id`,`ticker`,`ts`,`power`,`p7d`,`p24h`,`price`,`volume`,`mcap`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `long_history` (`ticker`,`ts`,`p7d`,`p24h`,`price`,`power`,`volume`,`mcap`) VALUES (?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR ABORT INTO `price_history` (`ticker`,`ts`,`price`,`source`,`volume`,`mcap`) VALUES (?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `settings` (`key`,`value`) VALUES (?,?)";
            default:
                // Same columns and order as id 8. IGNORE skips a conflicting row instead of
                // failing, so one duplicate in a batch does not stop the rest.
                return "INSERT OR IGNORE INTO `gib_history` (`id`,`ticker`,`ts`,`power`,`p7d`,`p24h`,`price`,`volume`,`mcap`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.id) {
            case 7: {
                CardEntity card = (CardEntity) entity;
                statement.bindString(1, card.getTicker());
                statement.bindString(2, card.getCgId());
                statement.bindString(3, card.getType());
                // The helper stores SQL NULL for a missing value, so these columns stay nullable.
                bindDouble(statement, 4, card.getPrice());
                bindDouble(statement, 5, card.getP7d());
                bindDouble(statement, 6, card.getP24h());
                bindDouble(statement, 7, card.getVolume());
                bindDouble(statement, 8, card.getMcap());
                bindDouble(statement, 9, card.getPower());
                statement.bindLong(10, card.getPowerManual());
                // last_updated is nullable. Unboxing a null Long for bindLong would throw
                // NullPointerException, hence the check.
                if (card.getLastUpdated() == null) statement.bindNull(11); else statement.bindLong(11, card.getLastUpdated());
                return;
            }
            case 9: {
                LongHistoryEntity snap = (LongHistoryEntity) entity;
                statement.bindString(1, snap.getTicker());
                statement.bindLong(2, snap.getTs());
                bindDouble(statement, 3, snap.getP7d());
                bindDouble(statement, 4, snap.getP24h());
                // price is bound without the null check that the other numeric columns here get.
                statement.bindDouble(5, snap.getPrice());
                bindDouble(statement, 6, snap.getPower());
                bindDouble(statement, 7, snap.getVolume());
                bindDouble(statement, 8, snap.getMcap());
                return;
            }
            case 10: {
                PriceHistoryEntity snap = (PriceHistoryEntity) entity;
                statement.bindString(1, snap.getTicker());
                statement.bindLong(2, snap.getTs());
                statement.bindDouble(3, snap.getPrice());
                statement.bindString(4, snap.getSource());
                bindDouble(statement, 5, snap.getVolume());
                bindDouble(statement, 6, snap.getMcap());
                return;
            }
            case 11: {
                SettingEntity setting = (SettingEntity) entity;
                statement.bindString(1, setting.getKey());
                // A setting may have no value, which is stored as SQL NULL. The key is always
                // bound as a string.
                if (setting.getValue() == null) statement.bindNull(2); else statement.bindString(2, setting.getValue());
                return;
            }
            // Reached for id 8 as well as 12 and any unlisted id. Both gib_history statements list
            // the same nine columns in the same order, so one binding serves both.
            default: {
                GibHistoryEntity snap = (GibHistoryEntity) entity;
                // The raw id feeds nullif(?, 0), so 0 here means a new row whose key SQLite
                // assigns.
                statement.bindLong(1, snap.getId());
                statement.bindString(2, snap.getTicker());
                statement.bindLong(3, snap.getTs());
                bindDouble(statement, 4, snap.getPower());
                bindDouble(statement, 5, snap.getP7d());
                bindDouble(statement, 6, snap.getP24h());
                bindDouble(statement, 7, snap.getPrice());
                bindDouble(statement, 8, snap.getVolume());
                bindDouble(statement, 9, snap.getMcap());
            }
        }
    }

    /**
     * A null Double becomes SQL NULL. Otherwise the value is unboxed and bound as a double.
     */
    private static void bindDouble(SupportSQLiteStatement statement, int index, Double value) {
        if (value == null) statement.bindNull(index); else statement.bindDouble(index, value);
    }
}
