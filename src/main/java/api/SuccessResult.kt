/*
 * Carries the state, announcement and round marks of a successful GMST call, and its toString
 * labels it Success.
 */
package api

import app.gmst.model.GmstAnnouncement
import model.RoundMark
import app.gmst.model.State

internal data class SuccessResult(
    val state: State?,
    val announced: GmstAnnouncement?,
    val roundMarks: List<RoundMark>
) : GmstApiResult() {
    override fun toString(): String =
        "Success(state=$state, announced=$announced, roundMarks=$roundMarks)"
}
