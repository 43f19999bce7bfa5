/*
 * Room data access for the cards table: reads every card or one by ticker, upserts single or
 * batched rows keyed by ticker, and empties the table.
 */
package xyz.elmetor.gibmemestrategist.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CardDao {

    @Query("SELECT * FROM cards")
    suspend fun getAllCards(): List<CardEntity>

    @Upsert
    suspend fun upsert(card: CardEntity)

    @Upsert
    suspend fun upsertAll(cards: List<CardEntity>)

    @Query("DELETE FROM cards")
    suspend fun deleteAll()

    @Query("SELECT * FROM cards WHERE ticker = :ticker LIMIT 1")
    suspend fun getCard(ticker: String): CardEntity?
}
