@file:JvmName("CollectionsKt3")

package app.collections

/** kotlin.collections' listOf(vararg elements) as R8 left it (DefaultBlocks). */
fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
