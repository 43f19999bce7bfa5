/*
 * Holds a fixed set of two-argument lambdas, each wrapped in an ActionHandler that delegates
 * invoke to it, so Java readers see one type for every slot. Slots ACTION_1 to ACTION_18 are
 * Compose content lambdas that each emit one icon, text, card, spinner, placeholder or section
 * call. The rest take an index or other value plus an item and return the index or a field of the
 * item, except ACTION_22, which compares two lists. The cast in handler is unchecked, so calling a
 * slot with argument types other than its own lambda's fails with a ClassCastException at the
 * call.
 */
package app.ui2

import app.cardimage.CardLayouts
import app.market.TensorBoardRow
import app.market.UserBid
import app.market.UserListing
import app.schemes.SchemeEntry
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import app.ui.compose.ComposeHelpers
import androidx.compose.runtime.Composer

// Content lambdas take (composer, changed); each one skips its body when its inputs are unchanged and the composer can skip.
class ActionHandler private constructor(body: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? by body { companion object {
    /** Java readers take each slot as an ActionHandler: the slot's lambda, wrapped. */
    @Suppress("UNCHECKED_CAST")
    private fun <A, B, R> handler(body: (A, B) -> R) = ActionHandler(body as (Any?, Any?) -> Any?)

    /**
     * Returns the position and ignores the RankingItem, so the value follows position: inserting
     * one item at index 0 shifts every later item's value up by one.
     */
    @JvmField val ACTION_0 = handler { index: Int, _: RankingItem -> index }

    /**
     * ACTION_1 to ACTION_18 all open with this same guard before their single call.
     */
    @JvmField val ACTION_1 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same call as ACTION_12; the second argument comes from k0.g_2.o with the composer
            // and a fixed id.
            I.L_2.b(
                ComposeHelpers.actionIcon(),
                k0.g_2.o(composer, 2131689932),
                null,
                ThemeColors.iconTint(composer),
                composer,
                0,
                4
            )
        }
    }

    @JvmField val ACTION_2 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes the secondary text colour and 0L as the fourth argument, where ACTION_9
            // passes the primary colour and a value derived from TextSizes.small.
            I.E1_2.b(
                k0.g_2.o(composer, 2131690021), null, ThemeColors.secondaryText(composer), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
    }

    @JvmField val ACTION_3 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same call as ACTION_7, just as ACTION_4 and ACTION_8 both call LargeCard; each card
            // slot passes a null first argument and changed flags 0.
            CardLayouts.SmallCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_4 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CardLayouts.LargeCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_5 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CardLayouts.WideCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_6 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CardLayouts.TallCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_7 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CardLayouts.SmallCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_8 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CardLayouts.LargeCard(null, composer, 0)
        }
    }

    @JvmField val ACTION_9 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read through k0.g_2.m, as in ACTION_18, where ACTION_1, ACTION_2 and ACTION_12 use
            // k0.g_2.o.
            val text = k0.g_2.m(composer, 2131690300)
            // Derived inside the lambda from TextSizes.small(composer), so it is taken again on
            // every call that is not skipped.
            val fontSize = f3.b_2.L0(TextSizes.small(composer))
            I.E1_2.b(
                text, null, ThemeColors.primaryText(composer), fontSize, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058
            )
        }
    }

    @JvmField val ACTION_10 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // None of the spinner's arguments depend on this lambda's changed value.
            CommonWidgets.LoadingSpinner(null, 0.0f, 0.0f, composer, 0, 7)
        }
    }

    @JvmField val ACTION_11 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CommonWidgets.EmptyPlaceholder(null, composer, 0)
        }
    }

    @JvmField val ACTION_12 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            I.L_2.b(
                ComposeHelpers.actionIcon(),
                k0.g_2.o(composer, 2131689932),
                null,
                ThemeColors.iconTint(composer),
                composer,
                0,
                4
            )
        }
    }

    @JvmField val ACTION_13 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // ACTION_13 to ACTION_17 each call one ComposeHelpers section and pass 0 rather than
            // forwarding this lambda's changed value.
            ComposeHelpers.HeaderSection(composer, 0)
        }
    }

    @JvmField val ACTION_14 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeHelpers.StatsSection(composer, 0)
        }
    }

    @JvmField val ACTION_15 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeHelpers.RulesSection(composer, 0)
        }
    }

    @JvmField val ACTION_16 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeHelpers.HistorySection(composer, 0)
        }
    }

    @JvmField val ACTION_17 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeHelpers.FooterSection(composer, 0)
        }
    }

    @JvmField val ACTION_18 = handler { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The colour argument here is 0L, where ACTION_2 and ACTION_9 pass a ThemeColors
            // value.
            I.E1_2.b(
                k0.g_2.m(composer, 2131690686), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }

    /**
     * Returns the bid's id and ignores the index, so the value stays with the bid when the list
     * reorders; bids sharing an id map to one value.
     */
    @JvmField val ACTION_19 = handler { _: Int, b: UserBid -> b.id }

    /**
     * Returns the listing's mint, ignoring the index; two listings with the same mint yield equal
     * values.
     */
    @JvmField val ACTION_20 = handler { _: Int, l: UserListing -> l.mint }

    /**
     * Position-based like ACTION_0, ACTION_23 and ACTION_24.
     */
    @JvmField val ACTION_21 = handler { index: Int, _: HoldingItem -> index }

    // Lists are equal when they pair up entry by entry with the same id and weight.
    @JvmField val ACTION_22 = handler { a: List<SchemeEntry>, b: List<SchemeEntry> ->
        a.size == b.size && a.zip(b).all { (first, second) ->
            first.id == second.id && first.weight == second.weight
        }
    }

    @JvmField val ACTION_23 = handler { index: Int, _: TensorBoardRow -> index }

    @JvmField val ACTION_24 = handler { index: Int, _: SnipeItem -> index }

    /**
     * Returns the tab's name; the first argument is never read.
     */
    @JvmField val ACTION_25 = handler { _: T.b_2, it: ScreenTab -> it.name }

    /** The slot DefaultCacheKey reads: the action icon, the one icon slot no other key class reads (a guess). */
    @JvmField val content = ACTION_1
}
}
