/*
 * Records a registry string, a nullable name and a scannedAt Long value.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class IdentityScanResult(
    val registry: String,
    val name: String?,
    val scannedAt: Long,
)
