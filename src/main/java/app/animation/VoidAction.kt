package app.animation

/** UpdateViewModel's state once a newer version is found: its number, its name and its download link. */
data class VoidAction(
    val latestVersion: Int,
    val latestVersionName: String,
    val downloadUrl: String,
)
