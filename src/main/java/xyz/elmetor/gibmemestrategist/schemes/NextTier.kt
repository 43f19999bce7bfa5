/*
 * The next tier's name, its SOL threshold and SOL still remaining.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class NextTier(val name: String, val thresholdSol: Double, val remainingSol: Double)
