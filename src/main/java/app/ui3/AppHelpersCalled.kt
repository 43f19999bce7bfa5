package app.ui3

/**
 * The members of the R8-merged helper class AppHelpers that the build's files call. The first
 * commit's app/ui3/AppHelpers.kt is the merge itself (library record, UTF-8, Room, focus and dialog
 * helpers under one name) and stays out; each member here hands on to the library.
 */
abstract class AppHelpers {
    companion object {
        /** Kotlin's buildMap: a map filled by [builderAction] (MappingCollector's EntryMapLambda). */
        @JvmStatic
        fun <K, V> buildMap(builderAction: (MutableMap<K, V>) -> Unit): Map<K, V> =
            kotlin.collections.buildMap(builderAction)
    }
}
