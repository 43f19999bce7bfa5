/*
 * Plays one of two roles, depending on the constructor used: a view model provider that reuses or
 * creates ViewModel instances in a ViewModelStore, or the Room DAO for cards and settings over
 * CardDatabase_Impl. The three untyped fields hold the store, factory and extras in the first
 * role, and the database plus two adapters in the second. DAO writes go through
 * DatabaseCalls.executeSuspending with a DaoBlock or TransactionRunner. Reads acquire a
 * RoomSQLiteQuery, bind its arguments and run it through executeInTransactionCancellable.
 */
package app.viewmodel

import android.os.CancellationSignal
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.room.RoomSQLiteQuery
import app.tensor.CardEntityQuery
import app.tensor.GibHistoryDeleteQuery
import app.tensor.TransactionRunner
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory.Companion.VIEW_MODEL_KEY as ViewModelKey
import dao.DaoBlock
import dao.EntityAdapter
import dao.StatementAdapter
import dbutil.DatabaseCalls
import kotlin.reflect.KClass
import xyz.elmetor.gibmemestrategist.database.CardDao
import xyz.elmetor.gibmemestrategist.database.CardDatabase_Impl
import xyz.elmetor.gibmemestrategist.database.CardEntity
import xyz.elmetor.gibmemestrategist.database.SettingEntity
import xyz.elmetor.gibmemestrategist.database.SettingsDao

class CardSettingsDaoImpl : CardDao, SettingsDao {
    /**
     * Cast to ViewModelStore or CardDatabase_Impl at each use, so every method needs the matching
     * constructor; a mismatched cast throws ClassCastException.
     */
    lateinit var store: Any
    var factory: Any? = null
    lateinit var extras: Any

    // View model provider over a store, a factory and default extras.
    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras
    ) {
        this.store = store
        this.factory = factory
        this.extras = extras
    }

    // Returns the view model stored under the key when it is an instance of
    // modelClass; otherwise creates a new one and stores it in its place.
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String
    ): T {
        val viewModel = (store as ViewModelStore)[key]

        // isInstance is false for null, so a missing key falls through to creation. A reused model
        // is first passed to the factory if the factory is an OnRequeryFactory.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }

        // Copies the default extras and adds the key, leaving the shared extras unchanged.
        val extrasWithKey = MutableCreationExtras(extras as CreationExtras).apply {
            set(ViewModelKey, key)
        }

        // If create throws an Error, it is retried once with empty extras, so the factory does not
        // receive the key on that path.
        val newViewModel = try {
            (factory as ViewModelProvider.Factory).create(modelClass, extrasWithKey)
        } catch (e: Error) {
            (factory as ViewModelProvider.Factory).create(modelClass, CreationExtras.Empty)
        }

        // The replaced view model, if any, is cleared by put.
        (store as ViewModelStore).put(key, newViewModel)

        return newViewModel
    }

    override suspend fun upsertAll(cards: List<CardEntity>) {
        DatabaseCalls.executeSuspending(store as CardDatabase_Impl, DaoBlock(1, this, cards))
    }

    override suspend fun upsert(card: CardEntity) {
        DatabaseCalls.executeSuspending(store as CardDatabase_Impl, DaoBlock(2, this, card))
    }

    override suspend fun getAllCards(): List<CardEntity> {

        val sql = "SELECT * FROM cards ORDER BY power DESC"
        // The second argument is the bound argument count; this query has no placeholders.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        return DatabaseCalls.executeInTransactionCancellable(
            store as CardDatabase_Impl,
            CancellationSignal(),
            CardEntityQuery(this, statement, 0)
        )
    }

    override suspend fun getCard(ticker: String): CardEntity? {
        val sql = "SELECT * FROM cards WHERE ticker = ? LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // Binds the ticker to the single placeholder; Room argument indices start at 1.
        statement.bindString(1, ticker)
        return DatabaseCalls.executeInTransactionCancellable(
            store as CardDatabase_Impl,
            CancellationSignal(),
            CardEntityQuery(this, statement, 1)
        )
    }

    override suspend fun set(setting: SettingEntity) {
        DatabaseCalls.executeSuspending(store as CardDatabase_Impl, DaoBlock(7, this, setting))
    }
    override suspend fun get(key: String): String? {
        val sql = "SELECT value FROM settings WHERE key = ? LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, key)
        return DatabaseCalls.executeInTransactionCancellable(
            store as CardDatabase_Impl,
            CancellationSignal(),
            DaoBlock(9, this, statement)
        )
    }
    override suspend fun delete(key: String) {
        DatabaseCalls.executeSuspending(store as CardDatabase_Impl, DaoBlock(8, this, key))
    }

    override suspend fun deleteAll() {
        DatabaseCalls.executeSuspending(store as CardDatabase_Impl, TransactionRunner(0, this))
    }

    /**
     * Type 3 picks one adapter pair and any other value picks the other; both keep db in store.
     */
    constructor(
        db: CardDatabase_Impl,
        type: Int
    ) {
        when (type) {
            3 -> {
                store = db
                factory = EntityAdapter(db, 11)
                extras = GibHistoryDeleteQuery(db, 0)
            }

            else -> {
                store = db
                factory = EntityAdapter(db, 7)
                extras = StatementAdapter(db, 21)
            }
        }
    }

    /**
     * Leaves store and extras uninitialised; reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()
}
