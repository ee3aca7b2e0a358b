/*
 * AppIcons names the Material icons that the onboarding pages use. ActivationScreen reads the
 * onboarding step and the activation result from ActivationViewModel, and calls onDone once the
 * user has reached the last step and the activation has succeeded. ServerStatusBarSimple turns an
 * ActivationResult into one status line with a retry button on failure. OnboardingPage is the
 * first step, whose only action moves the flow on.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** The icons of the onboarding pages, from Material's core set. */
object AppIcons {
    /**
     * SmsShield is drawn as the outlined lock and SmsInbox as the outlined envelope.
     */
    val CheckCircle = Icons.Filled.CheckCircle
    val SmsShield = Icons.Outlined.Lock
    val SmsInbox = Icons.Outlined.Email
    val PermissionWarning = Icons.Outlined.Warning
}

object ActivationScreens {
    /** The onboarding steps; once the last one is done and the device is activated, [onDone]. */
    @Composable
    fun ActivationScreen(onDone: () -> Unit, viewModel: ActivationViewModel = hiltViewModel()) {
        // Both values are Compose state read during composition, so a change to either one
        // recomposes this screen. done is true only when both conditions hold.
        val done = viewModel.uiState.value is OnboardingUiState.ReadyState &&
            viewModel.activationState.value is ActivationSuccess
        // Keyed on done, this effect runs on first composition and on every change of done, and
        // calls onDone only while done is true.
        LaunchedEffect(done) { if (done) onDone() }
        // OnboardingContent is built from the view model and both state holders, then applied to
        // the Scaffold's inner padding.
        Scaffold { innerPadding ->
            OnboardingContent(viewModel, viewModel.uiState, viewModel.activationState)(innerPadding)
        }
    }

    /** One line on the activation: pending, done, or failed with a retry. */
    @Composable
    fun ServerStatusBarSimple(result: ActivationResult?, onRetry: () -> Unit) {
        Surface(Modifier.fillMaxWidth(), tonalElevation = 2.dp) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null result and InProgress both fall into the else branch and show the pending
                // text. ActivationSuccess is a separate type, so it is matched with is.
                when (result) {
                    is ActivationSuccess -> Text("Appareil active sur le serveur", style = MaterialTheme.typography.bodySmall)
                    is ActivationResult.Failure -> {
                        // weight(1f) gives the message the remaining width, so the retry button
                        // stays at the end of the row.
                        Text(result.message, Modifier.weight(1f), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                        TextButton(onClick = onRetry) { Text("Reessayer") }
                    }
                    else -> Text("Activation de l'appareil...", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

object OnboardingScreens {
    /** Step 1: what the app does with the sources the user will choose. */
    @Composable
    fun OnboardingPage(onContinue: () -> Unit) {
        // This column fills the screen with 24dp horizontal and 32dp vertical padding, and leaves
        // 20dp between its children.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Text("Etape 1 sur 3", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            Text("Bienvenue", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineSmall)
            Text(
                "Vos SMS et notifications de paiement deviennent des ecritures comptables. Nous allons activer cet appareil, puis vous choisirez ce qui peut etre lu.",
                style = MaterialTheme.typography.bodyLarge,
            )
            // Continuing is the only action on this page, and onContinue decides what happens
            // next.
            Button(onClick = onContinue, modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(vertical = 14.dp)) {
                Text("Commencer")
            }
        }
    }
}
