/*
 * Calls one of three composables again with a saved long value, two argument slots and flags. The
 * constructors fill the slots and the kind, and invoke casts the slots back by kind and forwards
 * them with the composer.
 */
package app.nestedscroll

import androidx.compose.runtime.Composer
import app.text.TextStyleParams
import app.ui.compose.AlertDialogKt
import app.ui2.AchievementResources
import app.ui2.AchievementsUi
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.BadgeEntry

/**
 * Restart lambda for composables that take a long value: [kind] selects the
 * composable, [first] and [second] hold its other arguments.
 */
class SwitchableComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val duration: Long,
    @JvmField val flags: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Kind 0 stores style first and content second, which is the order branch 0 casts them back
     * in.
     */
    constructor(duration: Long, style: TextStyleParams, content: Function2<*, *, *>, flags: Int) :
        this(0, duration, flags, style, content)

    /**
     * The caller picks the kind, and first and second keep their order.
     */
    constructor(first: Any?, second: Any?, duration: Long, flags: Int, kind: Int) :
        this(kind, duration, flags, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Every branch sets the low bit of flags before passing it through K.q_2.N.
        when (kind) {
            0 -> {
                val vm = first as TextStyleParams
                val onRestoreWallets = second as Function2<Any?, Any?, Unit>
                val it = K.q_2.N(flags or 1)
                DevPopupGalleryUiState.provideContentStyle(duration, vm, onRestoreWallets, composer, it)
            }
            1 -> {
                val asList = second as List<*>
                val onExit = first as String
                val padding = duration
                // Here duration is passed as the padding argument, after the string and the list.
                AlertDialogKt.renderItems(onExit, asList, padding, composer, K.q_2.N(flags or 1))
            }
            else -> {
                val copyToClipboard = second as AchievementResources
                val border = first as BadgeEntry
                val it = K.q_2.N(flags or 1)
                AchievementsUi.showBadge(border, copyToClipboard, duration, composer, it)
            }
        }
    }
}
