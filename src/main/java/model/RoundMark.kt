/*
 * Declares RoundMark as another name for app.gmst.model.GmstRoundMark.
 */
package model

typealias RoundMark = app.gmst.model.GmstRoundMark
