/*
 * A two-argument function object whose kind picks one of four jobs. Kind 0 draws a StatusMessage,
 * kind 1 places caller content, and kinds 2 and 3 find the next delimiter in a CharSequence. The
 * drawing kinds receive a Composer and a changed mask and skip when allowed. Otherwise they build
 * a Row or Column node step by step: open groups, create or reuse the node, set the measure
 * policy, composition locals and key hash, materialize the modifier, emit children, then close.
 * The search kinds receive a sequence and a start index and return (index, matched length) or
 * null.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import org.bouncycastle.jcajce.provider.symmetric.ComposeOutlines
import spacing.addSpacer
import theme.titleSize
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.FontSizes

class ScreenContent : Lambda<Any?>, (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Meaning depends on kind. For 0, target is a StatusMessage and flag chooses the row with a
     * spinner. For 1, target is the content and flag chooses scroll wrapping. For 2 and 3, target
     * is a CharArray or a List<String> and flag is ignoreCase.
     */
    val target: Any?
    val flag: Boolean

    /**
     * Both constructors set the same fields and differ only in parameter order, so callers may
     * pass target or flag first.
     */
    constructor(target: Any?, flag: Boolean, kind: Int) : super(2) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * For kinds 0 and 1, p1 is the Composer and p2 the changed mask. For kinds 2 and 3, p1 is the
     * text and p2 the start index.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the mask ANDed with 0xb equals 2 and the composer allows
                // skipping. A mask of 2 skips, while a mask of 3, with the lowest bit set,
                // recomposes.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val message = target as StatusMessage
                    val modifier = Modifier
                    if (flag) {
                        // Progress indicator followed by the status text in a row
                        composer.startReplaceableGroup(-609885822)
                        val verticalAlignment = Alignment.Bottom
                        // Group keys are fixed integers that the composer matches on
                        // recomposition. Each start needs a matching end, in the same nesting
                        // order.
                        composer.startReplaceableGroup(693286680)
                        val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = materializerOf(modifier)
                        composer.startReusableNode()
                        // On first composition a new layout node is created. On later passes the
                        // existing node is reused and only updated.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                        // Draws a 24 dp spinner with a 2 dp stroke in the accent color, followed
                        // by a 12 dp gap before the text.
                        val indicatorModifier = modifier.size(24.dp)
                        CircularProgressIndicator(indicatorModifier, AppColors.accentColor(composer), 2.dp, 0L, 0, composer, 390, 24)
                        addSpacer(composer, modifier.width(12.dp))
                        val textColor = AppColors.textColor(composer)
                        val fontSize = FontSizes.titleSize(composer)
                        val lineHeight = 22.sp
                        val style = TextStyle(fontSize = fontSize, lineHeight = lineHeight)
                        // Row text always uses the title size with a 22 sp line height, whatever
                        // the number of lines in the message.
                        Text(message.text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65530)
                        ComposeOutlines.endLayout(composer, false, true, false, false)
                        // Only one group end is visible in this branch. The other starts and the
                        // node opened here are closed through endLayout.
                        composer.endReplaceableGroup()
                    } else {
                        // Status text in a vertically scrollable column
                        composer.startReplaceableGroup(-609885212)
                        // rememberScrollState keeps the scroll position across recompositions, and
                        // the scroll modifier is applied to the column node itself.
                        val scrollModifier = modifier.verticalScroll(rememberScrollState(composer))
                        composer.startReplaceableGroup(-483455358)
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = materializerOf(scrollModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                        val annotated = message.annotatedText
                        val style: TextStyle
                        // Single-line text uses the body size, multi-line text the title size
                        if (if (annotated != null) !annotated.text.contains('\n') else !message.text.contains('\n')) {
                            // Each arm gets its own group key, so the composer can tell which arm
                            // ran last time when the text switches between one and several lines.
                            composer.startReplaceableGroup(259306331)
                            val fontSize = FontSizes.bodySize(composer).sp
                            val lineHeight = 24.sp
                            style = TextStyle(fontSize = fontSize, lineHeight = lineHeight)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(259306406)
                            val fontSize = FontSizes.titleSize(composer)
                            val lineHeight = 22.sp
                            style = TextStyle(fontSize = fontSize, lineHeight = lineHeight)
                            composer.endReplaceableGroup()
                        }
                        if (annotated != null) {
                            composer.startReplaceableGroup(259306447)
                            // The annotated Text overload takes one more argument before the
                            // style, so style sits one place later than in the plain call below.
                            Text(annotated, null, AppColors.textColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, style, composer, 0, 0, 131066)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(259306682)
                            val textColor = AppColors.textColor(composer)
                            Text(message.text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 0, 0, 65530)
                            composer.endReplaceableGroup()
                        }
                        ComposeOutlines.endLayout(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Caller content is a composable taking (Composer, changed), and it is always
                    // called with a changed mask of 0.
                    val content = target as (Any?, Any?) -> Any?
                    if (flag) {
                        // Wraps the content in a vertically scrollable column
                        composer.startReplaceableGroup(1849596279)
                        // The scroll state lives in this branch's group, so switching flag off and
                        // on again creates a new scroll state.
                        val scrollModifier = Modifier.verticalScroll(rememberScrollState(composer))
                        composer.startReplaceableGroup(-483455358)
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = materializerOf(scrollModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                        content(composer, 0)
                        composer.endReplaceableGroup()
                        // This branch ends the node itself with endNode before endGroups, whereas
                        // kind 0 has no endNode call and relies on endLayout.
                        composer.endNode()
                        ComposeOutlines.endGroups(composer, false, false, false)
                    } else {
                        // Without scrolling, the content is called directly inside a group with a
                        // different key and gets no layout node of its own.
                        composer.startReplaceableGroup(1849596404)
                        content(composer, 0)
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            2 -> {
                // Next occurrence of any of the delimiter chars: (index, length 1)
                val sequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // flag is ignoreCase. For example, searching "a,b" for ',' from 0 gives index 1,
                // returned as (1, 1). No match gives -1 and therefore null.
                val index = sequence.indexOfAny(target as CharArray, startIndex, flag)
                val result: Pair<Int, Int>?
                if (index < 0) {
                    result = null
                } else {
                    result = Pair(index, 1)
                }
                return result
            }
            else -> {
                // Next occurrence of any of the delimiter strings: (index, delimiter length)
                val sequence = p1 as CharSequence
                var startIndex = (p2 as Number).toInt()
                val delimiters = target as List<String>
                var result: Pair<Int, Int>? = null
                val ignoreCase = flag
                var found: Pair<Int, String>? = null
                // Fast path for a single case-sensitive delimiter using a plain indexOf. For
                // example, ", " in "x, y" from 0 gives index 1, which becomes (1, 2) after the
                // length step below.
                if (!ignoreCase && delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        found = Pair(index, delimiter)
                    } else {
                        found = null
                    }
                } else {
                    // Only this scan clamps a negative start to 0. The fast path above passes its
                    // start index through as given.
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    // The range includes length, so the end position is tried too, and an empty
                    // delimiter matches at the first position tried. An empty delimiter list never
                    // matches and yields null.
                    val indices = IntRange(startIndex, sequence.length)
                    if (sequence is String) {
                        for (index in indices) {
                            // At each position the first delimiter in list order wins, not the
                            // longest. With ["a", "ab"] on "ab" from 0, the result is (0, 1).
                            val match = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                            if (match != null) {
                                found = Pair(index, match)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val match = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                            if (match != null) {
                                found = Pair(index, match)
                                break
                            }
                        }
                    }
                }
                // Turns (index, delimiter) into (index, delimiter length), the same shape kind 2
                // returns.
                if (found != null) {
                    val length = found.second.length
                    val index = found.first
                    result = Pair(index, length)
                }
                return result
            }
        }
    }
}
