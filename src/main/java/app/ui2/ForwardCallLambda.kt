/*
 * Renders a DualTextRow by forwarding all thirteen parameters unchanged and in order, so what each
 * parameter means is decided by DualTextRow.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ForwardCallLambda(
    text1: String,
    text2: String,
    long1: Long,
    text3: String,
    text4: String,
    long2: Long,
    modifier: Modifier,
    text5: String,
    text6: String,
    flag1: Boolean,
    flag2: Boolean,
    onClick1: () -> Unit,
    onClick2: () -> Unit,
): Unit = DualTextRow(text1, text2, long1, text3, text4, long2, modifier, text5, text6, flag1, flag2, onClick1, onClick2)
