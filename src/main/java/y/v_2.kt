@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package y

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.PinnableContainer

/**
 * R8's copy of foundation's LazyLayoutPinnableItem (private there): the pinnable container of one lazy
 * layout item (AppUtils.provideComposition). While pinned it stays in [pinnedItemList] and holds a pin
 * of its parent container. [c] is its index, [d] its pin count, [e] the parent's pin handle, [f] the
 * parent container.
 */
class v_2(override val key: Any?, private val pinnedItemList: LazyLayoutPinnedItemList) :
    PinnableContainer, PinnableContainer.PinnedHandle, LazyLayoutPinnedItemList.PinnedItem {
    @JvmField val c: MutableIntState = mutableIntStateOf(-1)
    @JvmField val d: MutableIntState = mutableIntStateOf(0)
    @JvmField val e: MutableState<PinnableContainer.PinnedHandle?> = mutableStateOf(null)
    @JvmField val f: MutableState<PinnableContainer?> = mutableStateOf(null)

    override val index: Int get() = c.intValue

    /** The first pin registers the item and pins the parent; later pins only count. */
    override fun pin(): PinnableContainer.PinnedHandle {
        if (d.intValue == 0) {
            pinnedItemList.pin(this)
            e.value = f.value?.pin()
        }
        d.intValue++
        return this
    }

    /** The last release unregisters the item and releases the parent's pin. */
    override fun release() {
        check(d.intValue > 0) { "Release should only be called once" }
        d.intValue--
        if (d.intValue == 0) {
            pinnedItemList.release(this)
            e.value?.release()
            e.value = null
        }
    }

    /** The item left composition: every pin it still holds is dropped. */
    fun onDisposed() {
        repeat(d.intValue) { release() }
    }
}
