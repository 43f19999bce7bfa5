/*
 * Groups the flat, dynamic and fan ProjectionModeCurves, one per projection mode.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class ProjectionModes(
    val flat: ProjectionModeCurves,
    val dynamic: ProjectionModeCurves,
    val fan: ProjectionModeCurves,
)
