/*
 * Holds the ten arguments of one AppInfoContent call, two of them ShopClickAction handlers, so
 * that the call can be replayed later given only a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui3.AppInfoContent
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo

private class ActionButtonsWrapper(
    private val action: String,
    private val onAction: Boolean,
    private val state: UpdateInfo,
    private val level: Boolean,
    private val tier: String,
    private val callback: ShopClickAction,
    private val onclick: ShopClickAction,
    private val name: String,
    private val model: String,
    private val manager: String,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        val value = flags
        // p1 is ignored. The flags captured at construction, with their lowest bit set, go through
        // updateChangedFlags instead.
        AppInfoContent(action, onAction, state, level, tier, callback, onclick, name, model, manager, composer, updateChangedFlags(value or 1))
    }
}
