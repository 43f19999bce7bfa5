/*
 * Draws a tournament's details as a Compose column with 6 dp spacing: an optional bold title, a
 * pay button whose side is chosen from sideCode, an optional note, and a numbered list of lines.
 * When expanded is set it adds a summary row with the player count highlighted, an elapsed-time
 * row, and, if hasDetail is set and amount is present, a reward block with prize, optional bonus
 * and highlight texts, followed by two accent texts. Each layout node follows the same sequence on
 * the composer: start a reusable node, create it when inserting or reuse it otherwise, set measure
 * policy and locals, then run the hash step when the hash differs. Nullable fields switch whole
 * sections on or off rather than being shown as placeholders.
 */
@file:OptIn(InternalComposeApi::class)

package app.wallet

import api.PayOptions
import app.actions.HashCombiner
import money.Currency
import app.ui.BidComposables
import app.lambdas.CallbackLambda
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString

/**
 * Each nullable field gates a section: title shows the heading, a non-null amount sets the pay
 * button flag and allows the reward block, price shows a note only while amount is null, and bonus
 * adds a bonus line. textSize sizes most texts; playerCount, durationMillis, elapsed and reward
 * are only read when expanded is true.
 */
class TournamentDetailsContent(private val title: String?, private val sideCode: String?, private val onSelect: CallbackLambda, private val amount: Double?, private val price: PayOptions?, private val lines: List<List<String>>, private val textSize: Int, private val expanded: Boolean, private val playerCount: Int, private val durationMillis: Long, private val hasDetail: Boolean, private val bonus: Long?, private val highlighted: Boolean, private val elapsed: Long, private val reward: Long) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        // The skip test masks bits 0, 1 and 3 of changed: a value of 2 lets a skipping composer
        // jump to the group end, while 0, 1 or 3 force the body to run.
        if ((changed and 11) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val columnArrangement = Arrangement.spacedBy(6f.dp)
            composerImpl.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = w.w_2.a(columnArrangement, Alignment.Start, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnFactory = r0.i.b
            val columnContent = p0.W_2.i(modifier)
            composerImpl.startReusableNode()
            // On first composition the column's node is created from the factory; on later passes
            // the existing node is reused, and in both cases the measure policy and composition
            // locals are then set on it.
            if (composerImpl.inserting) {
                composerImpl.createNode(columnFactory)
            } else {
                composerImpl.useNode()
            }
            K.q_2.M(composerImpl, r0.i.e, columnPolicy)
            K.q_2.M(composerImpl, r0.i.d, columnLocals)
            val columnSetHash = r0.i.f
            // The hash step runs only when the node is new or the remembered value differs from
            // compoundKeyHash; otherwise it is skipped.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composerImpl, columnHash, columnSetHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
            composerImpl.startReplaceableGroup(223199749)
            // The heading appears only for a non-null title, in bold with the title size from
            // AppColors; the surrounding replaceable group keeps the slot layout stable whether or
            // not it is shown.
            if (title != null) {
                val titleColor = ThemeColors.textPrimary(composerImpl)
                I.E1_2.b(title, null, titleColor, HashCombiner.titleTextSize(AppColors, composerImpl), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026)
            }
            composerImpl.endReplaceableGroup()
            val challengeButtonText = k0.g_2.o(composerImpl, 0x7F0F0298)
            // Side selection trims and compares case-insensitively, so " skr " or "Skr" gives SKR,
            // while null, an empty string or any other code falls back to SOL.
            val side = when { sideCode != null && sideCode.trim().toString().equals("SKR", ignoreCase = true) -> FilterCombiner.SKR; else -> FilterCombiner.SOL }
            composerImpl.startReplaceableGroup(223200553)
            // The select handler wraps onSelect in a CallbackLambda kept in the remembered slot;
            // it is rebuilt only when onSelect is a different instance or on first composition.
            val selectChanged = composerImpl.changedInstance(onSelect)
            var selectHandler = composerImpl.rememberedValue()
            if (selectChanged || selectHandler == Composer.Empty) {
                selectHandler = CallbackLambda(16, onSelect)
                composerImpl.updateRememberedValue(selectHandler)
            }
            val onSideSelected = selectHandler as Function1<*, *>
            composerImpl.endReplaceableGroup()
            // The boolean passed to the pay button is amount != null; it also receives the chosen
            // side and the remembered handler typed as Function1.
            BidComposables.payButton(challengeButtonText, side, onSideSelected, amount != null, null, composerImpl, 0)
            composerImpl.startReplaceableGroup(223200665)
            // The note under the button appears only when price options exist but no amount is
            // set; once amount is non-null this note is dropped.
            if (price != null && amount == null) {
                val payWithExternalFormatted = k0.g_2.o(composerImpl, 0x7F0F0297)
                val noteColor = ThemeColors.textSecondary(composerImpl)
                I.E1_2.b(payWithExternalFormatted, null, noteColor, HashCombiner.bodyTextSize(AppColors, composerImpl), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131058)
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(223201707)
            // The header for the lines list is skipped when lines is empty, and in that case the
            // loop below draws no rows either.
            if (!lines.isEmpty()) {
                val lineup = k0.g_2.o(composerImpl, 0x7F0F0211)
                val lineupColor = ThemeColors.textSecondary(composerImpl)
                val lineupSize = f3.b_2.L0(textSize)
                I.E1_2.b(lineup, null, lineupColor, lineupSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 0, 3072, 122866)
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(223202039)
            val centerVertically = Alignment.CenterVertically
            // Each inner list becomes one full-width row spread with SpaceBetween: a position
            // label counting from 1 and the entries joined by " + ". For lines [["A","B"],["C"]]
            // the rows read "1." with "A + B" and "2." with "C"; an empty inner list gives an
            // empty right-hand text.
            lines.forEachIndexed { index, line ->
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val rowArrangement = Arrangement.SpaceBetween
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = w.a0_2.a(rowArrangement, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowFactory = r0.i.b
                val rowContent = p0.W_2.i(rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(rowFactory)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, r0.i.e, rowPolicy)
                K.q_2.M(composerImpl, r0.i.d, rowLocals)
                val rowSetHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowHash, composerImpl, rowHash, rowSetHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                val rowScope = w.c0_2.a
                val text = "${index + 1}."
                I.E1_2.b(text, null, ThemeColors.textSecondary(composerImpl), f3.b_2.L0(textSize), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 0, 3072, 122866)
                val lineText = line.joinToString(" + ")
                val lineColor = ThemeColors.textPrimary(composerImpl)
                val lineSize = f3.b_2.L0(textSize)
                val lineWeight = FontWeight.Bold
                // The entry text takes weight 1 with fill, so it claims all width left after the
                // position label and, aligned to the end, sits against the right edge however long
                // the label is.
                I.E1_2.b(lineText, androidx.compose.foundation.layout.a_2.n(with(rowScope) { modifier.weight(1.0f, true) }, 8f, 0.0f, 0.0f, 0.0f, 14), lineColor, lineSize, null, lineWeight, null, 0L, null, TextAlign.End, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 130512)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(1655147356)
            // Everything below is drawn only when expanded is true; with expanded false the column
            // ends after the lines list.
            if (expanded) {
                val gap = 4f
                i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                // The summary template is filled with two arguments in order: the player count as
                // plain decimal text, and durationMillis passed through Currency.format.
                val summaryArgs = arrayOfNulls<Any>(2)
                val countText = playerCount.toString()
                summaryArgs[0] = countText
                summaryArgs[1] = Currency.format(durationMillis)
                val summary = k0.g_2.n(0x7F0F04ED, summaryArgs, composerImpl)
                val countColor = ThemeColors.textLabel(composerImpl)
                // The summary row uses Arrangement.End, so its single text is pushed to the right
                // edge of the full-width row.
                val summaryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val startArrangement = Arrangement.End
                composerImpl.startReplaceableGroup(693286680)
                val summaryPolicy = w.a0_2.a(startArrangement, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val summaryHash = composerImpl.compoundKeyHash
                val summaryLocals = composerImpl.currentCompositionLocalMap
                val detailFactory = r0.i.b
                val summaryContent = p0.W_2.i(summaryModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(detailFactory)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = r0.i.e
                K.q_2.M(composerImpl, setPolicy, summaryPolicy)
                val setLocals = r0.i.d
                K.q_2.M(composerImpl, setLocals, summaryLocals)
                val detailSetHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != summaryHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(summaryHash, composerImpl, summaryHash, detailSetHash)
                }
                summaryContent.invoke(SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // the player count inside the summary is drawn bold in the label color
                val summaryBuilder = AnnotatedString.Builder()
                summaryBuilder.append(summary)
                // indexOf finds the first place the count's digits appear in the filled text, and
                // the style spans from there for the count's length, end exclusive. For
                // playerCount 12 in "12 players" the range is 0 to 2; if the digits are not found,
                // indexOf returns -1 and the text stays unstyled.
                val countStart = summary.indexOf(countText)
                if (countStart >= 0) {
                    summaryBuilder.addStyle(z0.t_2(countColor, 0L, FontWeight.Bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530), countStart, countText.length + countStart)
                }
                val annotatedSummary = summaryBuilder.toAnnotatedString()
                val summaryColor = ThemeColors.textSecondary(composerImpl)
                val summarySize = f3.b_2.L0(textSize)
                I.E1_2.c(annotatedSummary, null, summaryColor, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, null, composerImpl, 0, 3072, 253938)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                // The elapsed row reuses the node factory, policy setter and locals setter
                // captured for the summary row, and places a bold label on the left and the
                // formatted elapsed value on the right.
                val elapsedRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val spaceBetween = Arrangement.SpaceBetween
                composerImpl.startReplaceableGroup(693286680)
                val elapsedRowPolicy = w.a0_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val elapsedRowHash = composerImpl.compoundKeyHash
                val elapsedRowLocals = composerImpl.currentCompositionLocalMap
                val elapsedRowContent = p0.W_2.i(elapsedRowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(detailFactory)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, setPolicy, elapsedRowPolicy)
                K.q_2.M(composerImpl, setLocals, elapsedRowLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != elapsedRowHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(elapsedRowHash, composerImpl, elapsedRowHash, detailSetHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, elapsedRowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                val elapsedLabel = k0.g_2.o(composerImpl, 0x7F0F04EE)
                val elapsedLabelColor = ThemeColors.textLabel(composerImpl)
                val elapsedLabelSize = f3.b_2.L0(textSize)
                val bold = FontWeight.Bold
                I.E1_2.b(elapsedLabel, null, elapsedLabelColor, elapsedLabelSize, null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 196608, 3072, 122834)
                I.E1_2.b(Currency.format(elapsed), null, ThemeColors.textValue(composerImpl), f3.b_2.L0(textSize), null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 196608, 3072, 122834)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                composerImpl.startReplaceableGroup(223207430)
                // The reward block needs both hasDetail and a non-null amount; hasDetail alone
                // shows nothing here.
                if (hasDetail && amount != null) {
                    val rewardRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composerImpl.startReplaceableGroup(693286680)
                    val rewardRowPolicy = w.a0_2.a(spaceBetween, centerVertically, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rewardRowHash = composerImpl.compoundKeyHash
                    val rewardRowLocals = composerImpl.currentCompositionLocalMap
                    val rewardRowContent = p0.W_2.i(rewardRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(detailFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, setPolicy, rewardRowPolicy)
                    K.q_2.M(composerImpl, setLocals, rewardRowLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rewardRowHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(rewardRowHash, composerImpl, rewardRowHash, detailSetHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rewardRowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    I.E1_2.b(k0.g_2.o(composerImpl, 0x7F0F0299), null, ThemeColors.textLabel(composerImpl), f3.b_2.L0(textSize), null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 196608, 3072, 122834)
                    // reward is formatted through BidComposables.formatAmount, while amount below
                    // uses a fixed two-decimal format, so the two values can be written
                    // differently.
                    I.E1_2.b(BidComposables.formatAmount(reward), null, ThemeColors.textValue(composerImpl), f3.b_2.L0(textSize), null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composerImpl, 196608, 3072, 122834)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                    // Locale.US fixes the decimal point whatever the device locale: amount 3.5
                    // becomes "3.50" and 1234.567 becomes "1234.57", with no grouping separator.
                    val amountText = String.format(Locale.US, "%.2f", amount)
                    val prizeText = k0.g_2.n(0x7F0F0418, arrayOf<Any?>(amountText), composerImpl)
                    I.E1_2.b(prizeText, null, ThemeColors.textSecondary(composerImpl), HashCombiner.bodyTextSize(AppColors, composerImpl), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131058)
                    composerImpl.startReplaceableGroup(223208780)
                    // The bonus line is optional; its colour switches to the accent colour when
                    // highlighted is true, and its size comes from AppColors.noteTextSize rather
                    // than textSize.
                    if (bonus != null) {
                        val bonusText = k0.g_2.n(0x7F0F0295, arrayOf<Any?>(BidComposables.formatAmount(bonus)), composerImpl)
                        val bonusColor: Long
                        if (highlighted) {
                            composerImpl.startReplaceableGroup(223209022)
                            bonusColor = ThemeColors.accent(composerImpl)
                        } else {
                            composerImpl.startReplaceableGroup(223209055)
                            bonusColor = ThemeColors.textSecondary(composerImpl)
                        }
                        composerImpl.endReplaceableGroup()
                        I.E1_2.b(bonusText, null, bonusColor, f3.b_2.L0(AppColors.noteTextSize(composerImpl)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131058)
                    }
                    composerImpl.endReplaceableGroup()
                    composerImpl.startReplaceableGroup(223209222)
                    // A highlighted tournament also gets an extra bold accent line inside the
                    // reward block; it is not shown when the block itself is hidden.
                    if (highlighted) {
                        I.E1_2.b(k0.g_2.o(composerImpl, 0x7F0F0296), null, ThemeColors.accent(composerImpl), f3.b_2.L0(textSize), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026)
                    }
                    composerImpl.endReplaceableGroup()
                    // This last line of the reward block always appears with it, sized by
                    // AppColors.hintTextSize.
                    I.E1_2.b(k0.g_2.o(composerImpl, 0x7F0F0294), null, ThemeColors.textSecondary(composerImpl), f3.b_2.L0(AppColors.hintTextSize(composerImpl)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131058)
                }
                composerImpl.endReplaceableGroup()
                // After the optional reward block, two calls with sizes 8 and the shared gap of 4
                // frame a bold accent text and a plain accent text, which end the expanded section
                // whenever expanded is true.
                i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                I.E1_2.b(k0.g_2.o(composerImpl, 0x7F0F04F0), null, ThemeColors.accent(composerImpl), f3.b_2.L0(textSize), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026)
                i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                I.E1_2.b(k0.g_2.o(composerImpl, 0x7F0F04EB), null, ThemeColors.accent(composerImpl), f3.b_2.L0(textSize), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131058)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, false, true, false)
            composerImpl.endReplaceableGroup()
        }
    }
}
