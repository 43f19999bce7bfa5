/*
 * Sixteen shared instances of one three-argument function type each hold a fixed index, and invoke
 * uses a when on that index to choose one of several composable bodies. Every branch passes the
 * Composer it receives as the second argument to the resource, theme-color and size helpers, so
 * invoke must run inside composition. The companion gives several slots role names, and some of
 * those names point to the same instance. Index 14 has its own branch, and 15 or any other
 * unlisted index falls to the else branch, which passes the same arguments as 14.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** Content slots for buttons and list items; [index] selects which content is emitted. */
class ButtonSlotLambda(@JvmField val index: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * Each slot is built once here and then shared, and every alias below is the same object, so
     * confirmButtonLabel, primaryActionLabel and saveButtonLabel are all identical to slot10.
     */
    companion object {

        @JvmField val slot0 = ButtonSlotLambda(0)
        @JvmField val slot1 = ButtonSlotLambda(1)
        @JvmField val slot2 = ButtonSlotLambda(2)
        @JvmField val slot3 = ButtonSlotLambda(3)
        @JvmField val slot4 = ButtonSlotLambda(4)
        @JvmField val slot5 = ButtonSlotLambda(5)
        @JvmField val slot6 = ButtonSlotLambda(6)
        @JvmField val slot7 = ButtonSlotLambda(7)
        @JvmField val slot8 = ButtonSlotLambda(8)
        @JvmField val slot9 = ButtonSlotLambda(9)
        @JvmField val slot10 = ButtonSlotLambda(10)
        @JvmField val slot11 = ButtonSlotLambda(11)
        @JvmField val slot12 = ButtonSlotLambda(12)
        @JvmField val slot13 = ButtonSlotLambda(13)
        @JvmField val slot14 = ButtonSlotLambda(14)
        /**
         * slot15 has no branch of its own, so it runs the else case.
         */
        @JvmField val slot15 = ButtonSlotLambda(15)

        // The named labels the *Keys classes read, each the slot whose text it draws (guesses where
        // the text doesn't say: start = "You joined the game", addPlayer = "Waiting for other players").
        @JvmField val confirmButtonLabel = slot10
        /**
         * cancelButtonLabel and closeButtonLabel are both slot0, so changing branch 0 changes both
         * buttons.
         */
        @JvmField val cancelButtonLabel = slot0
        @JvmField val incrementButtonLabel = slot6
        /**
         * The small and regular increment labels share slot6, so both get the same glyph, size and
         * weight. The decrement pair shares slot9 in the same way.
         */
        @JvmField val incrementButtonSmallLabel = slot6
        @JvmField val decrementButtonLabel = slot9
        @JvmField val startButtonLabel = slot3
        @JvmField val addPlayerButtonLabel = slot11
        // StatKeys' and SettingsKeys' labels (guesses: menu = "Minimize", help = the card ability
        // text, save = "Confirm", close = the accent "Cancel").
        @JvmField val decrementButtonSmallLabel = slot9
        @JvmField val menuButtonLabel = slot7
        @JvmField val primaryActionLabel = slot10
        @JvmField val secondaryActionLabel = slot14
        @JvmField val closeButtonLabel = slot0
        @JvmField val helpButtonLabel = slot13
        @JvmField val saveButtonLabel = slot10
    }

    /**
     * Only index, fixed at construction, chooses the branch, so a given instance emits the same
     * content on every call.
     */
    override fun invoke(row: Any, column: Composer, frequency: Int) {
        when(index) {
            0 -> {
                // Branch 0 pairs the cancel string with the accent text color and no explicit
                // size. Branch 14 and the else branch pair that same string with the secondary
                // color and the body text size.
                I.E1_2.b(k0.g_2.m(column, R.string.button_cancel), null, ThemeColors.accentTextColor(column), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131066)
            }
            1 -> {
                i1.a_2.c(column, androidx.compose.foundation.layout.c_2.f(Modifier, 1f));
            }
            2 -> {
                I.E1_2.b(k0.g_2.m(column, R.string.msg_loading), null, ThemeColors.primaryTextColor(column), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, z0.z_2(0L, f3.b_2.L0(AppColors.headerTextSize(column)), FontWeight.Bold, null, 0L, 0, 0L, 16777209), column, 0, 0, 65530)
            }
            3 -> {
                I.E1_2.b(k0.g_2.o(column, R.string.game_entered), null, 0L, f3.b_2.L0(AppColors.buttonTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131062)
            }
            4 -> {
                I.E1_2.b(k0.g_2.o(column, R.string.game_reset), null, 0L, f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131062)
            }
            5 -> {
                // Builds one Modifier chain from the inside out: c_2.d with 1.0f, then a_2.l with
                // 0f and 4f, then c_2.f with the divider thickness, then a_2.b with the divider
                // color.
                w.q_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), 0.0f, 4f, 1), WindowDpHelper.dividerThickness(column)), ThemeColors.dividerColor(column), c0.I_2.a_3), column, 0);
            }
            6 -> {
                // Branches 6 and 9 differ only in their literal, "+" here and the Unicode minus
                // sign U+2212 there. They also set an explicit bold weight and 20 for size.
                I.E1_2.b("+", null, ThemeColors.accentTextColor(column), f3.b_2.L0(20), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 199686, 0, 131026);
            }
            7 -> {
                I.E1_2.b(k0.g_2.o(column, R.string.button_minimi), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131070);
            }
            8 -> {
                // Uses the same loading string and bold header style as branch 2, but passes 1 in
                // the two positions branch 2 leaves at 0, and passes different trailing ints.
                I.E1_2.b(k0.g_2.m(column, R.string.msg_loading), null, ThemeColors.primaryTextColor(column), 0L, null, null, null, 0L, null, null, 0L, 1, false, 1, 0, null, z0.z_2(0L, f3.b_2.L0(AppColors.headerTextSize(column)), FontWeight.Bold, null, 0L, 0, 0L, 16777209), column, 0, 3504, 51194);
            }
            9 -> {
                I.E1_2.b("\u2212", null, ThemeColors.accentTextColor(column), f3.b_2.L0(20), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 199686, 0, 131026);
            }
            10 -> {
                I.E1_2.b(k0.g_2.o(column, R.string.button_confirm), null, ThemeColors.primaryTextColor(column), f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131058);
            }
            11 -> {
                I.E1_2.b(k0.g_2.o(column, 2131690889), null, ThemeColors.primaryTextColor(column), f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131058);
            }
            12 -> {
                // Branches 12 and 13 differ only in their string resource. The second argument to
                // U0 is the body size times 1.15, so a body size of 16 gives 18.4.
                I.E1_2.b(k0.g_2.o(column, R.string.card_ability_token), null, 0L, f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, TextAlign.Center, f3.b_2.U0(4294967296L, AppColors.bodyTextSize(column) * 1.15f), 2, false, 2, 0, null, null, column, 0, 3120, 119286);
            }
            13 -> {
                I.E1_2.b(k0.g_2.o(column, R.string.card_ability), null, 0L, f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, TextAlign.Center, f3.b_2.U0(4294967296L, AppColors.bodyTextSize(column) * 1.15f), 2, false, 2, 0, null, null, column, 0, 3120, 119286);
            }
            14 -> {
                // Has the same arguments as the else branch, so slot14 and slot15 emit the same
                // content.
                I.E1_2.b(k0.g_2.o(column, R.string.button_cancel), null, ThemeColors.secondaryTextColor(column), f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131058);
            }
            else -> {
                I.E1_2.b(k0.g_2.o(column, R.string.button_cancel), null, ThemeColors.secondaryTextColor(column), f3.b_2.L0(AppColors.bodyTextSize(column)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 131058);
            }
        }
    }
}
