package app.signin

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun SignInScreen(
    onSignedIn: (String) -> Unit,
    viewModel: SignInViewModel = hiltViewModel(),
) {
    val authState by viewModel.authState.collectAsState()
    // Kept as a State object without "by" so that SignInContent does the reading.
    val uiState = viewModel.uiState.collectAsState()
    val destination by viewModel.destination.collectAsState()

    // The repository's authorization intent opens the browser; its redirect comes back as the result.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onAction(
            SignInAction.OnSignInResult(
            result = result,
        ))
    }

    // Keyed on Unit, so this collector starts once and is not restarted by recomposition.
    LaunchedEffect(key1 = Unit, block = {
        ChannelEventCollector(viewModel, launcher)()
    })
    // Runs on first composition and again whenever authState changes, sending a fresh
    // InitialStateCheck each time.
    LaunchedEffect(key1 = authState, block = {
        viewModel.onAction(SignInAction.InitialStateCheck(authState))
    })

    // A new destination cancels this collector and starts another; each acts on the value it was
    // started for, so the one replaced as the destination arrives does not navigate as well.
    LaunchedEffect(key1 = destination, block = {
        val target = destination
        viewModel.destinationActions.collect {
            when (it) {
                is SignInAction.SignOut -> {
                    viewModel.onAction(SignInAction.SignOut)
                }

                is SignInAction.SignedIn -> {
                    // onSignedIn is called only when destination is non-null.
                    target?.let { value -> onSignedIn(value) }
                }

                else -> {}
            }
        }
    })
    Scaffold {
        SignInContent(
            viewModel = viewModel,
            uiState = uiState,
            padding = it,
        )
    }

}
