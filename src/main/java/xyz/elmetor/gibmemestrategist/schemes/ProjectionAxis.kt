package xyz.elmetor.gibmemestrategist.schemes

/** Time axis for the projection chart: `firstAtMs` is the first sample's time, `stepMs`
 *  the uniform spacing, `count` the number of samples, `hourTs` the forecast hour (nullable). */
data class ProjectionAxis(val firstAtMs: Long, val stepMs: Long, val count: Int, val hourTs: Long?)
