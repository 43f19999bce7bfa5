/*
 * Holds current and projected tier credit in SOL, the granted tiers and an optional next tier.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class OracleTierProjection(
    val currentTierCreditSol: Double,
    val oracleLineEffectiveSol: Double,
    val projectedTierCreditSol: Double,
    val granted: List<GrantedTier>,
    val nextTier: NextTier?,
)
