/*
 * Shows the web dashboard. On entry it asks the view model's data source for a web session and
 * writes the result into _state. It then renders a spinner, a WebView for the session's enterUrl,
 * or an error effect. Success becomes Ready, and every other result becomes one of two ErrorKind
 * values, which are handed to ActionDispatchCoroutine with a re-authenticate action and the native
 * fallback. webViewRef tracks the live WebView so Back can walk its history, and that view is
 * stopped and destroyed when the screen leaves composition.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.ApiSuccess
import app.accounting.NoSessionResult
import app.accounting.SessionNotRegistered
import app.accounting.SessionRevoked
import app.accounting.NotProvisionedFailure
import app.accounting.NetworkError
import app.accounting.ServerError
import app.accounting.Unavailable
import app.accounting.Unexpected
import app.accounting.ValidationErrorResult
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
internal fun DashboardWebViewScreen(
    onFallbackToNative: () -> Unit,
    onReauthenticate: () -> Unit,
    onNativeNavigate: (String) -> Unit,
    onBack: () -> Unit = onFallbackToNative,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val screenState by viewModel.state.collectAsState()
    // The WebView outlives recompositions, so its factory reads the callback through this holder
    // and always gets the latest onNativeNavigate without the view being rebuilt.
    val currentOnNativeNavigate = rememberUpdatedState(onNativeNavigate)
    // A composition-bound scope for the factory; it is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Shared by BackHandler, the AndroidView update and onDispose; it is null before the first
    // Ready and after disposal.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    LaunchedEffect(Unit) {
        // Each time the screen enters composition, it resets to the spinner and requests a fresh
        // session, so a stale Ready or error is not shown meanwhile.
        viewModel._state.value = LoadingState
        // The request runs in viewModelScope, so it finishes and updates state even if the screen
        // leaves composition first.
        viewModel.viewModelScope.launch {
            // Session failures, an unavailable session check included, map to Unauthenticated.
            // Validation, server, network and unexpected results map to NetworkOrServer.
            when (val result = viewModel.apiClient.requestWebSession()) {
                is ApiSuccess -> {
                    Logger.info()
                    // StateFlow skips a value equal to the current one, so a second Ready with the
                    // same enterUrl neither recomposes nor reloads the view.
                    viewModel._state.value = Ready(enterUrl = result.value.enterUrl)
                }
                is NoSessionResult,
                is SessionNotRegistered,
                is SessionRevoked,
                is NotProvisionedFailure,
                is Unavailable -> {
                    Logger.warn()
                    viewModel._state.value = ErrorState(ErrorKind.Unauthenticated)
                }
                is ValidationErrorResult,
                is ServerError,
                is NetworkError,
                is Unexpected -> {
                    Logger.warn()
                    viewModel._state.value = ErrorState(ErrorKind.NetworkOrServer)
                }
            }
        }
    }

    // Back goes through the web history first, then leaves the screen.
    BackHandler(enabled = true) {
        val webView = webViewRef.value
        // The reference is read at press time, so after disposal it is null and Back goes straight
        // to onBack.
        if (webView != null && webView.canGoBack()) webView.goBack() else onBack()
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F10)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The local copy of the delegated state lets the branches smart-cast it to Ready or
        // ErrorState.
        when (val current = screenState) {
            is LoadingState -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        color = Color(0xFFF59E0B),
                    )
                }
            }
            is Ready -> {
                // update stores the view on each pass, so webViewRef points at the live instance.
                // Keyed on the state, so each new session's URL is loaded by a new view.
                key(current) {
                    // factory runs once per key to build the view, and update runs on each
                    // recomposition.
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = WebViewFactory(scope, webViewRef, current, currentOnNativeNavigate, viewModel),
                        update = { view ->
                            webViewRef.value = view
                        },
                    )
                }
            }
            is ErrorState -> {
                // Keyed on the error, so the effect reruns only when a different error arrives.
                // Re-authenticating ends the session first, so sign-in does not route straight back.
                val reauthenticate: () -> Unit = { viewModel.viewModelScope.launch { viewModel.authRepository.logout(); onReauthenticate() } }
                // The effect body is built by ActionDispatchCoroutine from this error, the
                // logout-then-reauthenticate action and onFallbackToNative, and is cast to the
                // block type LaunchedEffect takes.
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(
                    current,
                    ActionDispatchCoroutine(current, reauthenticate, onFallbackToNative, null) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }

    // Keyed on Unit, so this cleanup runs once, when the whole screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            webViewRef.value?.let {
                it.stopLoading()
                it.destroy()
            }
            // Cleared after destroy so neither Back nor later code reaches a destroyed WebView.
            webViewRef.value = null
        }
    }
}
