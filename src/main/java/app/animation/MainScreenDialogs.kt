package app.animation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.AlertDialogKt
import app.gmst.model.GmstAnnouncement
import app.tutorial.TutorialTarget
import app.ui2.AppStatusViewModel
import app.ui2.CardViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui2.SelectionViewModel
import app.wallet.ActionType
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.GmsDialogSpec
import xyz.elmetor.gibmemestrategist.R

/** A dialog that only informs: its one button and a dismissal both run [onOk]. */
internal fun messageDialog(title: String, body: String, onOk: () -> Unit): GmsDialogSpec =
    GmsDialogSpec(DialogType.Info, title, body, primary = GmsDialogAction("OK", onOk), onDismiss = onOk)

/** A dialog that asks one thing: its button, labelled [confirmText], and a dismissal both run [onConfirm]. */
internal fun actionDialog(title: String, body: String, confirmText: String, onConfirm: () -> Unit): GmsDialogSpec =
    GmsDialogSpec(DialogType.Question, title, body, primary = GmsDialogAction(confirmText, onConfirm), onDismiss = onConfirm)

/** Shows [spec]: its icon and title, its body, its primary and optional secondary buttons. */
@Composable
internal fun AppDialog(spec: GmsDialogSpec) {
    AlertDialog(
        onDismissRequest = { if (spec.dismissable) spec.onDismiss() },
        icon = { Text(spec.icon) },
        title = { Text(spec.title) },
        text = { if (spec.annotatedBody != null) Text(spec.annotatedBody) else Text(spec.body) },
        confirmButton = { TextButton(onClick = spec.primary.onClick) { Text(spec.primary.text) } },
        dismissButton = spec.secondary?.let { secondary -> { TextButton(onClick = secondary.onClick) { Text(secondary.text) } } },
    )
}

/** Announcements the user chose to open; the root opens the rooms (the gmst route) for each. */
val openedAnnouncements = MutableSharedFlow<GmstAnnouncement>(extraBufferCapacity = 1)

/** Opening an announcement from the predict view model's shell: the rooms route shows the announced tournament. */
fun CardViewModel.openAnnouncement(announcement: GmstAnnouncement) {
    openedAnnouncements.tryEmit(announcement)
}

/**
 * The server's announcements one at a time, oldest first: each is marked shown when it appears, and
 * leaves the queue when the user dismisses it or opens it.
 */
@Composable
fun AnnouncementQueue(
    announcements: List<GmstAnnouncement>,
    onDismiss: (GmstAnnouncement) -> Unit,
    onOpen: (GmstAnnouncement) -> Unit,
    onShown: (GmstAnnouncement) -> Unit,
) {
    val announcement = announcements.firstOrNull() ?: return
    LaunchedEffect(announcement) { onShown(announcement) }
    AppDialog(
        GmsDialogSpec(
            DialogType.Info,
            announcement.name ?: stringResource(R.string.announcement_title),
            stringResource(R.string.announcement_body),
            primary = GmsDialogAction(stringResource(R.string.announcement_open), { onDismiss(announcement); onOpen(announcement) }),
            secondary = GmsDialogAction(stringResource(R.string.announcement_dismiss), { onDismiss(announcement) }, ActionType.Dismiss),
            onDismiss = { onDismiss(announcement) },
        )
    )
}

/** Over every route: a newer published build (the update check), with its version and download link. */
@Composable
fun MainScreenOverlays() {
    val updateViewModel: UpdateViewModel = viewModel()
    val update = updateViewModel.stateFlow.collectAsState().value as? VoidAction ?: return
    var dismissed by remember(update) { mutableStateOf(false) }
    if (dismissed) return
    val context = LocalContext.current
    AppDialog(
        GmsDialogSpec(
            DialogType.Info,
            stringResource(R.string.app_update_title),
            stringResource(R.string.update_available, update.latestVersionName),
            primary = GmsDialogAction(stringResource(R.string.update_download), {
                dismissed = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }),
            secondary = GmsDialogAction(stringResource(R.string.announcement_dismiss), { dismissed = true }, ActionType.Dismiss),
            onDismiss = { dismissed = true },
        )
    )
}

/** No sheet of the app's is opened from the shell itself; the routes open their own. */
@Composable
fun MainScreenSheets() {
}

/** A 401 on a signed-in session: the prompt to connect the wallet again. */
@Composable
fun MainScreenPrompts() {
    val appStatusViewModel: AppStatusViewModel = viewModel()
    if (appStatusViewModel.sessionExpired.collectAsState().value) {
        AppDialog(
            messageDialog(
                stringResource(R.string.session_expired_title),
                stringResource(R.string.wallet_error_session_expired),
                appStatusViewModel::dismissSessionExpired,
            )
        )
    }
}

/**
 * The first visit of a screen with tutorial steps shows its hint over the route until tapped; the
 * tap is remembered on the device. The hints follow the entry overlays' visibility setting.
 */
@Composable
fun TutorialOverlay(target: TutorialTarget?, selectionViewModel: SelectionViewModel) {
    if (target == null || !selectionViewModel.overlaysVisible.collectAsState().value) return
    val prefs = LocalContext.current.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
    var seen by remember(target) { mutableStateOf(prefs.getBoolean(target.name, false)) }
    if (seen) return
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Card(Modifier.clickable { prefs.edit().putBoolean(target.name, true).apply(); seen = true }) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(if (target == TutorialTarget.PREDICT_BUILD) R.string.tutorial_predict_build else R.string.tutorial_decks))
                Text(stringResource(R.string.tutorial_got_it))
            }
        }
    }
}
