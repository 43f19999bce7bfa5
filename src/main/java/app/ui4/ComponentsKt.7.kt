/*
 * Compose helpers for a listing-price dialog, a submission-result dialog, chips and centered text,
 * plus a point-in-node hit test, array-range equality and printing, and a text-selection anchor
 * resolver. The price dialog holds the typed text in remembered state and derives everything else
 * on each recomposition: the parsed amount, whether it differs from the current price, the
 * effective floor and the note shown under the field. The result dialog picks its title, body,
 * icon and optional signature from the runtime type of the state it gets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.AppDialog
import app.market.CompetingListingsResponse
import app.market.UserListing
import app.ui2.BaseLoading
import app.ui2.Confirming
import app.ui2.Edited
import app.ui2.LabeledError
import app.ui2.LoadingState
import app.ui2.ScreenSlotLambda
import app.ui2.SubmittedSignature
import app.ui2.SubmittingState
import app.wallet.ActionType
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import java.util.Locale
import kotlin.math.abs
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.text.selection.Selection

var sharedCache: ImageVector? = null

/**
 * Dialog to change a listing's price in SOL. The typed value is compared with the floor
 * ([floorLamports] when positive, else the listing's own floor) and a note is shown
 * depending on whether it lies below it.
 */
@Composable
fun showTimeDialog(
  listing: UserListing,
  floorLamports: Long?,
  onConfirm: ScreenSlotLambda,
  onDismiss: () -> Unit,
) {
  // Lamports become SOL by dividing by 1e9, so 1_500_000_000 gives 1.5.
  val currentSol = listing.priceLamports / 1E09
  // Current price with up to five decimals, trailing zeros and dot removed.
  val newSolText = remember {
    // Locale.US keeps the decimal separator a dot: 1.5 gives "1.50000", which trims to "1.5", and
    // 2.0 gives "2.00000", which trims to "2." and then "2".
    val seeded = String.format(Locale.US, "%.5f", currentSol)
      .trimEnd('0').trimEnd('.')
    // A zero price formats as "0.00000" and trims to an empty string, so "0" is seeded instead.
    mutableStateOf(if (seeded.isEmpty()) "0" else seeded)
  }
  // A comma is taken as a decimal separator, so "1,25" parses as 1.25; text that will not parse
  // gives null.
  val pickedSol = newSolText.value.replace(',', '.').toDoubleOrNull()
  // True only for a positive amount that differs from the current price by more than 1e-9, which
  // absorbs rounding left by the five-decimal seed.
  val priceChanged = pickedSol != null && pickedSol > 0.0 &&
    abs(pickedSol - currentSol) > 1e-9

  val positiveFloor = listing.floorLamports.takeIf { it > 0L }
  val scaledFloor = positiveFloor?.let { Currency.scaleByRatio(it) }
  // A positive floorLamports argument wins; otherwise the listing's own floor is used, scaled by
  // Currency.scaleByRatio and only when it is positive.
  val effectiveFloor = floorLamports?.takeIf { it > 0L } ?: scaledFloor
  // A missing or non-positive effective floor gives null, which suppresses the note.
  val floorSol = effectiveFloor?.takeIf { it > 0L }?.let { it / 1E09 }

  val belowFloorText = stringResource(2131690303)
  val aboveFloorFormat = stringResource(2131690302)

  // No note for an empty, invalid or non-positive amount or when no floor is known. Below the
  // floor, the note is the fixed text in the negative color; at or above it, the floor is
  // formatted into the text in the warning color.
  val priceJustification: Pair<String, Color>? = if (pickedSol == null || pickedSol <= 0.0 || floorSol == null) {
    null
  } else if (pickedSol < floorSol) {
    Pair(belowFloorText, ThemeColors.NegativeColor)
  } else {
    Pair(
      String.format(aboveFloorFormat, Currency.formatSolplusNine(effectiveFloor)),
      ThemeColors.WarningPitColor,
    )
  }

  val title = stringResource(2131690298, getDisplayTitle(listing))
  val confirmLabel = stringResource(2131689930)
  // Keyed on pickedSol so the click passes the amount currently parsed; with a null amount the
  // click does nothing.
  val onConfirmClick = remember(onConfirm, pickedSol) { { pickedSol?.let(onConfirm); Unit } }

  AppDialog(
    icon = DialogType.Question,
    title = title,
    onDismissRequest = onDismiss,
    confirm = GmsDialogAction(confirmLabel, onConfirmClick, ActionType.Affirm, priceChanged),
    dismiss = GmsDialogAction(stringResource(2131689933), onDismiss, ActionType.Dismiss),
  ) {
    Column {
      OutlinedTextField(
        value = newSolText.value,
        onValueChange = { newSolText.value = it },
      )
      if (priceJustification != null) {
        Text(priceJustification.first, color = priceJustification.second)
      }
    }
  }
}

/** True if [position] lies within the bounds of the attached node [target]. */
fun isPointInNodeBounds(target: Y.d_2, position: Long): Boolean {
  var inside = false
  // A detached node is never tested and yields false.
  if ((target as Modifier.Node).node.isAttached) {
    val coordinator = r0.f_2.w(target).y.b
    if (coordinator.N()) {
      val size = coordinator.c
      val topLeft = p0.W_2.j(coordinator)
      val left = b0.c_2.d(topLeft)
      val top = b0.c_2.e(topLeft)
      // The size packs the width in its high 32 bits and the height in its low 32 bits.
      val bottom = (size and 0xffffffffL).toInt() + top
      val x = b0.c_2.d(position)
      // Both edges are inclusive: with left 10 and width 50, x from 10 to 60 counts as inside.
      if (left <= x && x <= (size shr 32).toInt() + left) {
        val y = b0.c_2.e(position)
        if (top <= y && y <= bottom) {
          inside = true
        }
      }
    }
  }
  return inside
}

/** Dialog for the state of a submission; shows the signature when the state carries one. */
@Composable
fun showResultDialog(
  state: Any,
  onDismiss: () -> Unit,
) {
  val platformHandler = LocalClipboardManager.current
  // LoadingState and any unrecognized state get an empty title.
  val title = when (state) {
    is LoadingState -> ""
    is SubmittingState -> stringResource(2131690815)
    is SubmittedSignature -> stringResource(2131690032)
    is Confirming -> stringResource(2131690816)
    is Edited -> stringResource(2131690825)
    is LabeledError -> stringResource(2131690822)
    else -> ""
  }
  // A signature is shown only for SubmittedSignature, Confirming and Edited.
  val sig = when (state) {
    is SubmittedSignature -> state.signature
    is Confirming -> state.signature
    is Edited -> state.signature
    else -> null
  }
  // LabeledError shows its own message instead of a resource text.
  val body = when (state) {
    is SubmittingState -> ""
    is SubmittedSignature -> stringResource(2131690813)
    is Confirming -> stringResource(2131690814)
    is Edited -> stringResource(2131690812)
    is LabeledError -> state.message
    else -> ""
  }

  AppDialog(
    icon = if (state is LabeledError) DialogType.Error else DialogType.Success,
    title = title,
    onDismissRequest = onDismiss,
    confirm = GmsDialogAction(stringResource(2131689936), onDismiss, ActionType.Dismiss),
  ) {
    Column {
      Text(body)
      if (sig != null) {
        Text(sig)
      }
    }
  }
}

/** Rounded, bordered, clickable chip with its text centered. */
@Composable
fun showLabelRow(
  text: String,
  color: Color,
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean = true,
) {
  val shape = AppShapes.chip
  Box(
    modifier = modifier
      .height(32.dp)
      .clip(shape)
      .background(ThemeColors.ChipSurface, shape)
      .border(RewardSpacing.borderWidth, ThemeColors.ChipBorder, shape)
      .clickable(enabled = enabled, onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text,
      color = color,
      fontSize = TextSizes.chip.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}

/** Text centered in all of the available space. */
@Composable
fun showTextBlock(
  text: String,
  color: Color = ThemeColors.TextPrimary,
) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text,
      color = color,
      fontSize = TextSizes.body.sp,
    )
  }
}

/** Compares [length] elements of [array] starting at [offset] with the elements of [list]. */
fun arrayRangeEquals(array: Array<Any?>, offset: Int, length: Int, list: List<*>): Boolean {
  // A length mismatch returns false without reading the array; elements are compared with equals.
  if (length != list.size) return false
  // The caller must keep offset + length within the array, or indexing throws.
  for (index in 0 until length) if (array[offset + index] != list[index]) return false
  return true
}

/** Renders [length] elements of [array] from [offset] as a list; [owner] itself prints as "(this Collection)". */
fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, owner: AbstractCollection<*>): String {
  // The initial capacity allows two brackets plus three characters per element, so a length of 4
  // reserves 14.
  val sb = StringBuilder(2 + length * 3)
  sb.append('[')
  for (index in 0 until length) {
    if (index > 0) sb.append(", ")
    val element = array[offset + index]
    // An identity check prints the owner as a placeholder, so a collection that contains itself
    // does not call its own toString again without end.
    if (element === owner) sb.append("(this Collection)") else sb.append(element)
  }
  sb.append(']')
  return sb.toString()
}

/**
 * Returns [previous] when the offset did not move; otherwise either a new anchor at the
 * offset or the lazily computed fallback anchor.
 */
fun resolvePageTarget(adjustment: E.K_2, info: E.l_2, previous: Selection.AnchorInfo): Selection.AnchorInfo {
  val flag = adjustment.b
  val offset = if (flag) info.b else info.c
  // Both lazies use NONE, so they run unsynchronized and are computed only on the branches that
  // read them.
  val lazyIndex = lazy(LazyThreadSafetyMode.NONE, E.q_2(offset, 0, info))
  val otherOffset = if (flag) info.c else info.b
  val fallbackAnchor = lazy(LazyThreadSafetyMode.NONE, E.p_2(info, offset, otherOffset, adjustment, lazyIndex))
  // Unless previous.c is exactly 1L, the fallback anchor is returned at once.
  if (1L != previous.c) {
    return fallbackAnchor.value
  }
  val anchorOffset = info.d
  // An offset equal to info.d returns previous unchanged.
  if (offset == anchorOffset) {
    return previous
  }
  val textLayout = info.e as TextLayoutResult
  // If lazyIndex differs from textLayout.f at info.d, the fallback is used.
  if (lazyIndex.value != textLayout.f(anchorOffset)) {
    return fallbackAnchor.value
  }
  val previousOffset = previous.b
  val range = textLayout.n(previousOffset)
  // An info.d of -1 always takes the first branch. Otherwise the comparison direction flips when
  // info.f() == 1 xor flag, so the first branch is taken only when the offset lies on that side of
  // info.d.
  return if (anchorOffset == -1 ||
    (if ((info.f() == 1) xor flag) offset < anchorOffset else offset > anchorOffset)
  ) {
    // The range packs one end in its high 32 bits and the other in its low bits. If previous.b
    // matches neither end, a new anchor is made at the offset; if it matches one, the fallback is
    // returned.
    if (previousOffset != (range shr 32).toInt() && previousOffset != (range and 0xffffffffL).toInt()) {
      info.a(offset)
    } else {
      fallbackAnchor.value
    }
  } else {
    info.a(offset)
  }
}
