/*
 * Adapts AppAuth's callback interfaces to a suspended coroutine: one instance resumes one
 * continuation whose value type depends on kind. Token replies are first recorded in the
 * repository's auth state, then handled either as a refresh or as a code exchange.
 */
package app.accounting

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import timber.log.Timber

/**
 * AppAuth callbacks of AuthRepository by kind: 0 discovery (resumes with the configuration),
 * 1 refresh grant (resumes with the new access token or null), 2 code exchange (resumes with a Result).
 */
class AuthCallback(
    private val repository: AuthRepository,
    private val continuation: CancellableContinuation<*>,
    private val kind: Int,
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback, AuthorizationService.TokenResponseCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        // The cast is unchecked, so the continuation given for discovery must expect a
        // configuration; a mismatch would only show where the value is used.
        val cont = continuation as CancellableContinuation<AuthorizationServiceConfiguration>
        if (serviceConfiguration != null) cont.resume(serviceConfiguration)
        else cont.resumeWithException(ex ?: IllegalStateException("Discovery failed"))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        // The response or error is applied to authState before either branch, so even a failed
        // code exchange is recorded.
        repository.authState.update(response, ex)
        if (kind == 1) {
            val cont = continuation as CancellableContinuation<String?>
            if (response == null) {
                Timber.w(ex, "forceRefresh: refresh failed")
                cont.resume(null)
            } else {
                repository.saveState()
                repository.publishUserInfo()
                cont.resume(response.accessToken)
            }
        } else {
            // Every kind other than 1 takes this branch. Unlike the refresh branch, a success here
            // neither saves the state nor publishes user info.
            val cont = continuation as CancellableContinuation<Result<Unit>>
            if (response == null) {
                // The message prefers the error description, then the error code, then a fixed
                // French text.
                val msg = ex?.errorDescription ?: ex?.error ?: "Echec de l'echange du code"
                repository.authStateFlow.value = app.signin.AuthError(msg)
                cont.resume(Result.failure(ex ?: IllegalStateException(msg)))
            } else {
                cont.resume(Result.success(Unit))
            }
        }
    }
}
