/*
 * Renders the listing form for one card. It shows the minimum and maximum price, a decimal price
 * field and a quantity stepper, and writes edits straight into the caller's MutableState holders
 * so the caller reads back the entered price and count.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.Currency
import theme.defaultTextStyle
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTypography

/**
 * The price text and count live in state objects owned by the caller, and this class only reads
 * and writes them. Their values therefore last only as long as the caller keeps passing the same
 * state objects.
 */
class ListBidScreen(
    private val title: String,
    private val pendingSelection: Pair<String, Color>?,
    private val bidLamports: Long?,
    private val capLamports: Long?,
    private val textState: MutableState<String>,
    private val countState: MutableState<Int>,
    private val stateIndex: Int,
) {
    @Composable
    fun Content() {
        // Only stateIndex 0 has a layout; every other value renders nothing.
        when (stateIndex) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Text(text = title, color = AppColors.headline, fontWeight = FontWeight.SemiBold, style = defaultTextStyle())
                Text("Listing one card from your wallet on Tensor. BE will pick the specific NFT.", color = AppColors.body, style = defaultTextStyle())
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(stringResource(R.string.minimum_price), color = AppColors.label, style = defaultTextStyle())
                        // A null or non-positive bid shows a dash instead of a formatted amount,
                        // so both 0 and null give "-".
                        Text(if (bidLamports != null && bidLamports > 0) Currency.formatLamports(bidLamports) else "-", color = AppColors.body, style = defaultTextStyle())
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(stringResource(R.string.maximum_price), color = AppColors.label, style = defaultTextStyle())
                        // The cap follows the same rule, and its amount is drawn in semibold to
                        // set it apart from the minimum.
                        Text(if (capLamports != null && capLamports > 0) Currency.formatLamports(capLamports) else "-", color = AppColors.body, fontWeight = FontWeight.SemiBold, style = defaultTextStyle())
                    }
                }
                Text(stringResource(R.string.listing_price), color = AppColors.body, style = defaultTextStyle())
                // The value is read during composition, and typing writes back to textState, which
                // recomposes the field with the new text.
                val valueTextField = textState.value
                // The text is stored exactly as typed, with no parsing or validation here. The
                // Decimal keyboard only hints at the input type, so any string can still reach
                // textState.
                OutlinedTextField(
                    value = valueTextField,
                    onValueChange = { textState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppColors.inputText, fontSize = AppTypography.bodySize.sp, fontWeight = FontWeight.SemiBold),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = AppColors.inputText, focusedBorderColor = AppColors.accent, unfocusedBorderColor = AppColors.border),
                )
                // The optional status line takes its text and color from the pair and is shown
                // only when the caller supplies one.
                if (pendingSelection != null) {
                    Text(pendingSelection.first, color = pendingSelection.second, fontWeight = FontWeight.SemiBold, style = defaultTextStyle())
                }
                Text(stringResource(R.string.quantity), color = AppColors.body, style = defaultTextStyle())
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { countState.value = countState.value - 1 }) { Text("-") }
                    // Typed text is applied only when it parses as an Int. For "12" the count
                    // becomes 12, while "" or "1a" is ignored and the field keeps showing the
                    // previous count.
                    OutlinedTextField(
                        value = countState.value.toString(),
                        onValueChange = { text -> text.toIntOrNull()?.let { countState.value = it } },
                        modifier = Modifier.width(96.dp),
                        textStyle = TextStyle(color = AppColors.inputText, fontSize = AppTypography.bodySize.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = AppColors.inputText, focusedBorderColor = AppColors.accent, unfocusedBorderColor = AppColors.border),
                    )
                    // Adds one to the shared count, and the field beside it shows the new value on
                    // the next recomposition.
                    TextButton(onClick = { countState.value = countState.value + 1 }) { Text("+") }
                }
                Text(stringResource(R.string.card_will_be_listed), color = AppColors.hint, style = defaultTextStyle())
            }

            else -> Unit
        }
    }
}
