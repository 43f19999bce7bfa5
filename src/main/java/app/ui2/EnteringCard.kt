/*
 * Bundles a ReadyCard with three counts and an optional display power.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

data class EnteringCard(@JvmField val card: ReadyCard, val holdCount: Int, val usedInTrack: Int, val usedInPending: Int, val displayPower: Double?)
