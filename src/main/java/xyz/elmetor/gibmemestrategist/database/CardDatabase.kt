/*
 * Declares the Room database at schema version 6 over the card, three history and settings tables,
 * with one DAO per concern. The companion holds the file name and Migration objects for each
 * single step from 1 to 6, plus direct jumps from 2 and from 4. Together they give an installed
 * database at any version from 1 to 5 a path to 6.
 */
package xyz.elmetor.gibmemestrategist.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.tensor.CardDatabaseMigration

@Database(
    entities = [
        CardEntity::class,
        PriceHistoryEntity::class,
        LongHistoryEntity::class,
        GibHistoryEntity::class,
        SettingsEntity::class,
    ],
    version = 6,
    exportSchema = false
)
abstract class CardDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun historyDao(): HistoryDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        const val DB_NAME = "gms_db"

        val MIGRATION_1_2: Migration = CardDatabaseMigration(1, 2, 0)
        val MIGRATION_2_3: Migration = CardDatabaseMigration(2, 3, 1)
        val MIGRATION_3_4: Migration = CardDatabaseMigration(3, 4, 5)
        val MIGRATION_2_4: Migration = CardDatabaseMigration(2, 4, 2)
        val MIGRATION_4_5: Migration = CardDatabaseMigration(4, 5, 6)
        val MIGRATION_2_5: Migration = CardDatabaseMigration(2, 5, 3)
        val MIGRATION_5_6: Migration = CardDatabaseMigration(5, 6, 8)
        val MIGRATION_2_6: Migration = CardDatabaseMigration(2, 6, 4)
        val MIGRATION_4_6: Migration = CardDatabaseMigration(4, 6, 7)
    }
}
