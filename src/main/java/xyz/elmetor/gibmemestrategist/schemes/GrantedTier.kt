/*
 * Holds a tier name together with a threshold value kept as a Double.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class GrantedTier(val name: String, val thresholdSol: Double)
