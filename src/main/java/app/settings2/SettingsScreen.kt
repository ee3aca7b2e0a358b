/*
 * Builds the settings screen from prebuilt slot bodies that Piece draws by calling them with the
 * current Composer. The column shows the account, the authorizations row and MenuScreen.
 * MenuScreen receives the state, the callbacks and the two dialog flags, so its rows can open the
 * logout and delete confirmations composed below. A third dialog appears whenever the state holds
 * an error, and dismissing it calls dismissError.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/** Draws one of the Java slot bodies (labels, icons, buttons) in place. */
@Composable
internal fun Piece(body: Function2<Composer, Int, Any?>) {
    // The body is called with the current Composer and 0.
    body(currentComposer, 0)
}

/** The screen's static slot contents, read by the Java button bodies. */
object ComposableSingletons {
    @JvmField val DELETE_ACCOUNT_CONTENT: @Composable RowScope.() -> Unit = { Piece(DeleteAccountLabel.INSTANCE) }
    @JvmField val OK_CONTENT: @Composable RowScope.() -> Unit = { Text("OK") }
    @JvmField val CANCEL_CONTENT: @Composable RowScope.() -> Unit = { Text("Annuler") }
}

/**
 * "Reglages": the account, then [MenuScreen]'s rows (sources, captures, permissions, tracked line,
 * PIN on/off and change, delete, sign out, version), and the confirmations those rows open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onSources: () -> Unit,
    onCaptures: () -> Unit,
    onPermissions: () -> Unit,
    onLines: () -> Unit,
    onPinSetup: () -> Unit,
    onPinChange: () -> Unit,
    onSignedOut: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // The State object itself, not its value, goes to MenuScreen and the delete button, so they
    // read the latest state when they run.
    val state = viewModel.state.collectAsState()
    // These remembered flags are set from MenuScreen's rows and decide whether the dialogs below
    // are composed.
    val deleteDialog = remember { mutableStateOf(false) }
    val logoutDialog = remember { mutableStateOf(false) }
    // A refused deletion stays here with its error; a done one has signed out.
    val onDeleted = remember(viewModel, onSignedOut) { { if (viewModel.state.value.error == null) onSignedOut() } }

    Scaffold(topBar = {
        TopAppBar(title = { Piece(SettingsTitle.INSTANCE) }, navigationIcon = { IconButton(onClick = onBack) { Piece(BackButton.INSTANCE) } })
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // A null phone number is shown as empty text.
            ListItem(headlineContent = { Piece(MyAccountLabel.INSTANCE) }, supportingContent = { Piece(TextItem(state.value.phoneNumber ?: "")) })
            ListItem(headlineContent = { Piece(AuthorizationsDialog.INSTANCE) }, modifier = Modifier.clickable(onClick = onPermissions))
            // weight(1f) gives MenuScreen the column's remaining height.
            Box(Modifier.weight(1f)) {
                // Empty PaddingValues are passed because the Scaffold padding is already applied
                // above. The boolean is true when at least one source exists.
                MenuScreen(
                    PaddingValues(), onSources, onCaptures, onPermissions, onLines, onPinChange,
                    state.value.sourceCount > 0, state, onPinSetup, viewModel, deleteDialog, logoutDialog,
                )
            }
        }
    }

    // Confirming goes through ClickHandler with the view model, onSignedOut and this dialog's
    // flag.
    if (logoutDialog.value) {
        AlertDialog(
            onDismissRequest = { logoutDialog.value = false },
            icon = { Piece(LogoutIcon.INSTANCE) },
            title = { Piece(LogoutConfirmLabel.INSTANCE) },
            text = { Piece(ReconnectNoticeLabel.INSTANCE) },
            confirmButton = { TextButton(onClick = ClickHandler(viewModel, onSignedOut, logoutDialog, 0)) { Piece(LogoutLabel.INSTANCE) } },
            dismissButton = { Piece(LogoutContent(logoutDialog)) },
        )
    }
    // Both dialogs build their dismiss button from LogoutContent with their own flag. Here the
    // confirm body gets onDeleted and the state.
    if (deleteDialog.value) {
        AlertDialog(
            onDismissRequest = { deleteDialog.value = false },
            icon = { Piece(DeleteForeverIcon.INSTANCE) },
            title = { Piece(DeleteForeverDialog.INSTANCE) },
            text = { Piece(TransactionsWipeDialog.INSTANCE) },
            confirmButton = { Piece(ToggleSectionContent(viewModel, onDeleted, state, deleteDialog)) },
            dismissButton = { Piece(LogoutContent(deleteDialog)) },
        )
    }
    // This dialog is independent of the two flags and shows whenever the state holds an error.
    state.value.error?.let { error ->
        AlertDialog(
            onDismissRequest = viewModel::dismissError,
            title = { Piece(FailureDialog.INSTANCE) },
            text = { Piece(TextItem(error)) },
            confirmButton = { Piece(HeaderSection(viewModel)) },
        )
    }
}
