package C1

/** Minified androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as the R8-merged SupportFactory implements it: a(result code, data) = onResultReceived. */
interface e_2 {
    fun a(resultCode: Int, data: java.io.Serializable?)
}
