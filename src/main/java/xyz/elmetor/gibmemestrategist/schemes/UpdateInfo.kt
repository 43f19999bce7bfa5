/*
 * Carries the latest version number, its display name and a download URL.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class UpdateInfo(
    val latestVersion: Int,
    val latestVersionName: String,
    val downloadUrl: String,
)
