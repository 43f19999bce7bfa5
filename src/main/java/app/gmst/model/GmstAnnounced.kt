/*
 * Holds an announcement's name, start time and entry deadline, each nullable.
 */
package app.gmst.model

data class GmstAnnounced(
    val name: String?,
    val startsAt: Long?,
    val entryDeadlineAt: Long?,
)
