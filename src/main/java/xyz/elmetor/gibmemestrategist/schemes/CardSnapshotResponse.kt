/*
 * Batch of card snapshots with timestamps; every field defaults, isFullSync to true.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class CardSnapshotResponse(
    val hourTs: Long = 0L,
    private val count: Int = 0,
    val cards: List<CardSnapshot> = emptyList(),
    val serverTime: Long = 0L,
    val isFullSync: Boolean = true,
)
