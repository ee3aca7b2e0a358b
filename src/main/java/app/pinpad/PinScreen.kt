/*
 * Compose screen that drives a PinViewModel. It starts the flow for the given mode, draws the view
 * model's state as a title, subtitle, progress dots, error line and keypad, and sends key presses
 * back to the view model. Completion travels one way, from isCompleted in the state to the
 * onCompleted callback. PinScreenContent keeps no state of its own and only reads the PinUiState
 * it is given.
 */
package app.pinpad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun PinScreen(
    mode: PinMode,
    onCompleted: () -> Unit,
    viewModel: PinViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model emits a new state.
    val uiState by viewModel.state.collectAsState()

    // Keyed on mode, so init, which resets all state, runs on first composition and runs again
    // only if the caller passes a different mode.
    LaunchedEffect(mode) { viewModel.init(mode) }

    // Keyed on the flag, so it reruns when isCompleted changes; the check skips the run for false,
    // so onCompleted fires when the flag becomes true.
    LaunchedEffect(uiState.isCompleted) {
        if (uiState.isCompleted) onCompleted()
    }

    Scaffold { contentPadding ->
        PinScreenContent(
            state = uiState,
            onDigit = viewModel::onDigit,
            onBackspace = viewModel::onBackspace,
            contentPadding = contentPadding
        )
    }
}

@Composable
private fun PinScreenContent(
    state: PinUiState,
    onDigit: (Char) -> Unit,
    onBackspace: () -> Unit,
    contentPadding: PaddingValues
) {
    // The Scaffold insets are applied first, then the fixed 24 by 32 dp margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Titre et sous-titre
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In SETUP the flow never reaches VERIFY, so its else branch is only a fallback; in
            // CHANGE all three steps are listed, so its else matches none.
            val title = when (state.mode) {
                PinMode.SETUP -> when (state.step) {
                    PinStep.ENTER_NEW -> "Creer un PIN"
                    PinStep.CONFIRM_NEW -> "Confirmer le PIN"
                    else -> "Creer un PIN"
                }
                PinMode.UNLOCK -> "Entrez votre PIN"
                PinMode.CHANGE -> when (state.step) {
                    PinStep.VERIFY -> "PIN actuel"
                    PinStep.ENTER_NEW -> "Nouveau PIN"
                    PinStep.CONFIRM_NEW -> "Confirmer le nouveau PIN"
                    else -> "Changer le PIN"
                }
            }
            // Picks the subtitle the same way as the title; the fallback branches give an empty
            // subtitle.
            val subtitle = when (state.mode) {
                PinMode.SETUP -> when (state.step) {
                    PinStep.ENTER_NEW -> "Choisissez un code a 4 chiffres " +
                        "pour proteger l'app"
                    PinStep.CONFIRM_NEW -> "Saisissez a nouveau le meme code"
                    else -> ""
                }
                PinMode.UNLOCK -> "Saisissez votre code a 4 chiffres"
                PinMode.CHANGE -> when (state.step) {
                    PinStep.VERIFY -> "Pour changer le PIN, confirmez l'actuel"
                    PinStep.ENTER_NEW -> "Choisissez un nouveau code a 4 chiffres"
                    PinStep.CONFIRM_NEW -> "Saisissez a nouveau le nouveau code"
                    else -> ""
                }
            }
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
        }

        // The dots count the typed characters, and the keypad gets enabled = false while
        // isVerifying is set, matching the guard in PinViewModel.onDigit.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Dots de progression
            PinDots(
                filledCount = state.pinInput.length,
                hasError = state.error != null
            )

            // Message d'erreur
            Box(
                modifier = Modifier.height(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The surrounding box keeps its 24 dp height whether or not an error shows, so the
                // layout does not shift; state.error smart-casts to String here because it is a
                // stable val.
                if (state.error != null) {
                    Text(
                        text = state.error,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // Pavé PIN
            PinPad(
                onDigit = onDigit,
                onBackspace = onBackspace,
                enabled = !state.isVerifying
            )
        }

        // As a third child under SpaceBetween, this spacer splits the free space into two equal
        // gaps, which keeps the keypad group off the bottom edge.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
