/*
 * Bridges AppAuth's fresh-token callback to a coroutine, resuming its continuation exactly once
 * with the access token or with null.
 */
package app.accounting

import app.signin.Unauthenticated
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import timber.log.Timber

/**
 * Receives the token AppAuth hands out, refreshed first when it had expired. A rejected refresh
 * token ends the session; a network failure keeps it and returns null.
 */
class FreshTokenAction(
    private val repository: AuthRepository,
    private val continuation: CancellableContinuation<String?>,
) : AuthState.AuthStateAction {
    override fun execute(accessToken: String?, idToken: String?, ex: AuthorizationException?) {
        if (ex != null) {
            Timber.w(ex, "getValidAccessToken: token refresh failed")
            if (ex.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR) {
                repository.authStateFlow.value = Unauthenticated
            }
            // Both error kinds resume with null; the return keeps execution from also reaching the
            // success path and resuming twice, which a continuation rejects.
            continuation.resume(null)
            return
        }
        repository.saveState()
        repository.publishUserInfo()
        continuation.resume(accessToken)
    }
}
