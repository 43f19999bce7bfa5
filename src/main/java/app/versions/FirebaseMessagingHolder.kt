package app.versions

/** The holder that LibraryVersions reads the registered library versions from and LanguageTag its locale ([value]). */
class FirebaseMessagingHolder(@JvmField val value: Any?) {
    @JvmField val entries: MutableSet<LibraryVersion> = HashSet()
}
