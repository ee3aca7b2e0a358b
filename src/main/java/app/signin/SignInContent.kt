/*
 * Renders the sign-in screen body: a fixed title and banner, then a section picked by the current
 * SignInState. Idle shows a sign-in button, Loading shows a progress indicator with a caption, and
 * ErrorState shows the message and a retry button. Both buttons only dispatch OnSignInWithGoogle
 * to the view model, so this composable never changes the state itself. It reads the state back
 * through uiState.
 */
package app.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.zalnotro.mobile.R

@Composable
fun SignInContent(
    viewModel: SignInViewModel,
    uiState: State<SignInState>,
    padding: PaddingValues,
) {
    // Delegating to the State reads its value inside this composable, so each new SignInState
    // recomposes the body and the when below picks its branch again.
    val currentState by uiState
    // The caller's padding is applied first and the 24 dp horizontal inset inside it, so the two
    // add up on each side: 16 dp plus 24 dp gives 40 dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // heading() lets screen readers jump straight to the app name as the screen's heading.
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.on_boarding_banner_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Only this section changes between states, so the title and banner above stay in
            // place.
            when (currentState) {
                is SignInState.Idle -> {
                    // The button's content comes from the shared PrimaryButtonContent slot, not an
                    // inline lambda.
                    Button(
                        onClick = {
                            viewModel.onAction(SignInAction.OnSignInWithGoogle)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                            .semantics { role = Role.Button },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                        ),
                        content = PrimaryButtonContent,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // At 70% opacity and a smaller size, this reads as secondary to the button.
                    Text(
                        text = stringResource(id = R.string.intro_banner_text),
                        modifier = Modifier.alpha(.7f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                is SignInState.Loading -> {
                    // A polite live region lets accessibility services announce the indicator
                    // without cutting off current speech.
                    CircularProgressIndicator(
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = R.string.sign_in_rae),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                    )
                }

                is ErrorState -> {
                    // currentState is a delegated local, so the is check cannot smart-cast it and
                    // an explicit cast is needed; the branch ensures the cast succeeds.
                    val state = currentState as ErrorState
                    Text(
                        text = state.message,
                        modifier = Modifier.semantics { contentDescription = state.message },
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry sends the same action as the Idle button, so recovering from an error
                    // restarts the same sign-in path.
                    OutlinedButton(
                        onClick = {
                            viewModel.onAction(SignInAction.OnSignInWithGoogle)
                        },
                        modifier = Modifier.heightIn(min = 48.dp),
                        content = TextButtonContent,
                    )
                }
            }
        }
    }
}
