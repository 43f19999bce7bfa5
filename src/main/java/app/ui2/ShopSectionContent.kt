/*
 * Lays out the shop part of a column: a currency header, two 0 to 10 controls for ammo and scans,
 * an optional 0 to 100 percent control for the oracle minimum, the quote section, and a row with a
 * dialog button and a main action button. All values come from the constructor, and changes go out
 * through ShopSettingChangeLambda instances told apart by the indices 0, 1 and 2. Both buttons
 * depend on a non-empty cart and a ready selection; the main button also needs a quote and no
 * error message.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.BidComposables.LabeledColumn as ButtonContentLambda
import app.ui.compose.Section
import app.ui4.StringResources
import app.animation.ForwardingFunction2
import app.ui2.SchemeStateBaseB
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection

class ShopSectionContent(
    private val uiState: CartState,
    private val actions: Callback?,
    private val shopData: ForwardingFunction2?,
    private val showExtra: Boolean,
    private val details: CartQuote?,
    private val collapsed: Boolean,
    private val errorMessage: String?,
    private val filters: OracleTierProjection?,
    private val selection: ScanSelection?,
    private val dialogAction: ActionLambda,
    private val bottomAction: ActionLambda,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        StringResources(uiState.currency, actions)
        Spacer(Modifier.height(12.dp))
        val toggleDefaults = stringResource(2131690523)
        val fill = stringResource(2131690522)
        val spacingSpec = 0.0f..10.0f
        // remember keyed on shopData keeps the same callback across recompositions until shopData
        // changes; index 0 is the one paired with the ammo value.
        val onAmmoChange = remember(shopData) { ShopSettingChangeLambda(shopData, 0) }
        ButtonContentLambda(
            toggleDefaults,
            fill,
            uiState.ammo,
            spacingSpec,
            9,
            onAmmoChange,
            color = AppColors.sliderAccent,
        )
        Spacer(Modifier.height(8.dp))
        val detectorDefaults = stringResource(2131690442)
        val effectStrategy = stringResource(2131690527)
        val spacingSpec2 = 0.0f..10.0f
        // Same caching as above; index 1 is the one paired with the scans value.
        val onScansChange = remember(shopData) { ShopSettingChangeLambda(shopData, 1) }
        ButtonContentLambda(
            detectorDefaults,
            effectStrategy,
            uiState.scans,
            spacingSpec2,
            9,
            onScansChange,
        )
        // The oracle minimum control is added only when showExtra is set.
        if (showExtra) {
            val extraTier = uiState.tierTarget
            // True only when tierTarget is exactly 4, and a null target gives false. For example,
            // tierTarget 3 gives false, which makes voiceInput below true.
            val summaryEvent = extraTier != null && extraTier == 4
            Spacer(Modifier.height(8.dp))
            val agentStatus = stringResource(2131690526)
            val sendRefund = stringResource(2131690525)
            val historyOpen = stringResource(2131690524)
            val webhookRegistry = 0.0f..100.0f
            // The inverse of summaryEvent, so it is false exactly when tierTarget is 4.
            val voiceInput = !summaryEvent
            val tierAccent = AppColors.tierSliderAccent
            val onOracleMinChange = remember(shopData) { ShopSettingChangeLambda(shopData, 2) }
            // Uses a 0 to 100 range with percent formatting. The trailing lambda renders
            // SchemeActionLambda from the quote, tier projection and tier-4 flag, calling it with
            // the current composer and 0.
            ButtonContentLambda(
                agentStatus,
                sendRefund,
                uiState.oracleMin,
                webhookRegistry,
                19,
                onOracleMinChange,
                ValueFormat.Percent,
                voiceInput,
                historyOpen,
                { SchemeActionLambda(details, filters, summaryEvent)(currentComposer, 0) },
                tierAccent,
            )
        }
        Spacer(Modifier.height(12.dp))
        // Shows the quote, the collapsed flag, the error message and the currency; details may be
        // null here.
        Section(details, collapsed, errorMessage, uiState.currency)
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The dialog button needs a non-empty cart and a ready selection
            val bridgeReady = !uiState.isEmpty() && selection is ReadySelection
            OutlinedButton(
                onClick = dialogAction,
                modifier = Modifier.height(AppDimens.buttonHeight),
                enabled = bridgeReady,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.outlinedContent,
                    disabledContentColor = AppColors.outlinedDisabledContent,
                ),
                border = BorderStroke(AppBorders.outlined, AppColors.border),
                content = ShopSectionComposables.outlinedButtonLabel,
            )
            // Because spacedBy puts 8 dp between every child, this zero-width spacer still adds a
            // second 8 dp gap, leaving 16 dp between the two buttons.
            Spacer(Modifier.width(0.dp))
            // Requires everything the dialog button needs plus a present quote and no error
            // message. For example, a non-empty cart with a ready selection but an errorMessage
            // set leaves this false.
            val syncInterval = !uiState.isEmpty() && details != null && errorMessage == null && selection is ReadySelection
            val purposeKey = details
            Button(
                onClick = bottomAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = AppDimens.buttonHeight)
                    .border(AppBorders.button, AppColors.border, AppShapes.button),
                enabled = syncInterval,
                shape = AppShapes.button,
                colors = ButtonDefaults.buttonColors(
                    AppColors.buttonContainer,
                    AppColors.buttonContent,
                    AppColors.buttonDisabledContainer,
                    AppColors.buttonDisabledContent,
                ),
            ) {
                // The label receives the quote, the cart state and the same enabled flag that the
                // button uses.
                SchemeStateBaseB(purposeKey, uiState, syncInterval)
            }
        }
    }
}
