/*
 * Draws the whole onboarding screen as a callable object: a page area on top shows the page for
 * the current UI state, and a server status bar sits below it. The view model and two Compose
 * states are passed in at construction. Because invoke reads uiState.value and
 * activationState.value, Compose redraws the screen when either state changes. Each page's
 * continue callback is bound to the view-model method named for that page. The ready state shows a
 * fixed confirmation with no action.
 */
package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OnboardingContent(
    private val viewModel: ActivationViewModel,
    private val uiState: MutableState<OnboardingUiState>,
    private val activationState: MutableState<ActivationResult?>
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            // weight(1f) gives the page area all the height left after the status bar, so the bar
            // stays at the bottom while pages change.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) {
                // A state type with no branch here renders an empty page area, because this when
                // is a statement and does not have to be exhaustive.
                when (uiState.value) {
                    is OnboardingUiState.OnboardingPageState -> {
                        OnboardingScreens.OnboardingPage(
                            onContinue = viewModel::proceedFromOnboarding,
                        )
                    }
                    is OnboardingUiState.PermissionsPageState -> {
                        PermissionsPage(
                            onContinue = viewModel::proceedFromPermissions,
                        )
                    }
                    is OnboardingUiState.NotificationListenerState -> {
                        NotificationListenerPage(
                            onContinue = viewModel::proceedFromNotificationListener,
                        )
                    }
                    is OnboardingUiState.ReadyState -> {
                        // The ready view centres a check icon and a title. It has no button and no
                        // callback, so nothing on this page moves the flow forward.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    AppIcons.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier.size(64.dp),
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                                Spacer(modifier = Modifier.size(16.dp))
                                Text(
                                    "Kalimo est pret",
                                    style = MaterialTheme.typography.titleLarge,
                                )
                            }
                        }
                    }
                }
            }
            // The server status bar is hidden on the first onboarding page only
            if (uiState.value !is OnboardingUiState.OnboardingPageState) {
                // The activation result can be null, since the state type allows it. The bar gets
                // the retry method as a callback, so a retry is started from the bar and not from
                // the page.
                ActivationScreens.ServerStatusBarSimple(
                    activationState.value,
                    viewModel::retryServerActivation,
                )
            }
        }
    }
}
