/*
 * Builds two vertical lists of the same four wallet cards, Seed Vault, Solflare, Backpack and
 * Phantom, one drawn by drawTwoLineCard and one by drawTwoLineCardAlt. Every card gets a
 * DefaultShape as its click handler, built from the shared onSelect adapter, the caller's
 * selectedWallet state and a fixed integer: 0 to 3 in the first list, 4 to 7 in the second.
 * Handlers are cached with onSelect as the only remember key, so passing a different
 * selectedWallet object while onSelect stays the same keeps the handlers built with the earlier
 * one.
 */
package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.screen.DispatchingFunctionAdapter
import xyz.elmetor.gibmemestrategist.R

/**
 * Wallet list drawn with [drawTwoLineCard]: Seed Vault, Solflare, Backpack and Phantom,
 * each with a click handler remembered per [onSelect].
 */
@Composable
fun AuthDialogLambda(
    onSelect: DispatchingFunctionAdapter,
    selectedWallet: MutableState<Int>,
) {
    // spacedBy puts 8dp only between neighbouring cards, so four cards get three gaps and no extra
    // space at the top or bottom.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only Seed Vault has its own description string; the other three share one string
        // resource with the wallet name passed as its format argument.
        drawTwoLineCard(
            iconRes = R.drawable.ic_wallet_seed_vault,
            label = "Seed Vault",
            description = stringResource(R.string.app_wallet_secure_hardware_wallet),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 0) },
        )
        drawTwoLineCard(
            iconRes = R.drawable.ic_wallet_solflare,
            label = "Solflare",
            description = stringResource(R.string.app_wallet_desc_generic, "Solflare"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 1) },
        )
        drawTwoLineCard(
            iconRes = R.drawable.ic_wallet_backpack,
            label = "Backpack",
            description = stringResource(R.string.app_wallet_desc_generic, "Backpack"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 2) },
        )
        drawTwoLineCard(
            iconRes = R.drawable.ic_wallet_phantom,
            label = "Phantom",
            description = stringResource(R.string.app_wallet_desc_generic, "Phantom"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 3) },
        )
    }
}

/**
 * Same wallet list as [AuthDialogLambda], drawn with [drawTwoLineCardAlt].
 */
@Composable
fun AuthDialogLambdaAlt(
    onSelect: DispatchingFunctionAdapter,
    selectedWallet: MutableState<Int>,
) {
    // Same layout as the first list; only the renderer and the integers handed to DefaultShape
    // differ, each one 4 higher than its counterpart above.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        drawTwoLineCardAlt(
            iconRes = R.drawable.ic_wallet_seed_vault,
            label = "Seed Vault",
            description = stringResource(R.string.app_wallet_secure_hardware_wallet),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 4) },
        )
        drawTwoLineCardAlt(
            iconRes = R.drawable.ic_wallet_solflare,
            label = "Solflare",
            description = stringResource(R.string.app_wallet_desc_generic, "Solflare"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 5) },
        )
        drawTwoLineCardAlt(
            iconRes = R.drawable.ic_wallet_backpack,
            label = "Backpack",
            description = stringResource(R.string.app_wallet_desc_generic, "Backpack"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 6) },
        )
        drawTwoLineCardAlt(
            iconRes = R.drawable.ic_wallet_phantom,
            label = "Phantom",
            description = stringResource(R.string.app_wallet_desc_generic, "Phantom"),
            onClick = remember(onSelect) { DefaultShape(onSelect, selectedWallet, 7) },
        )
    }
}
