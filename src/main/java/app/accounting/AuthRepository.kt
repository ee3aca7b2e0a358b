/*
 * Runs an OpenID Connect sign-in through AppAuth and keeps its session. It fetches the provider
 * configuration, builds the sign-in intent, trades the returned code for tokens, refreshes tokens
 * on demand, and stores the AppAuth AuthState as JSON in SharedPreferences under "auth_state". The
 * in-memory authState is loaded from that entry at most once per instance. Every method that loads
 * or replaces it takes stateMutex first. Outcomes reach observers through authStateFlow as
 * Authenticated, Unauthenticated or AuthError, replacing Initial. The expected order is
 * initialize, startAuthorization, handleAuthorizationResponse with the redirect intent, then
 * getValidAccessToken or forceRefresh, and finally logout.
 */
package app.accounting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.signin.AuthError
import app.signin.AuthUiState
import app.signin.Authenticated
import app.signin.Initial
import app.signin.Unauthenticated
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.TokenRequest
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AuthRepository(private val appContext: Context) {

    /**
     * The authorization request built in startAuthorization uses this URI, so the redirect that
     * comes back must arrive on it.
     */
    private val redirectUri = Uri.parse("com.example.mobile://oauth/callback")
    /**
     * The authorization request and forceRefresh both use these scopes; forceRefresh sends them as
     * the single string "openid profile phone".
     */
    private val scopes = listOf("openid", "profile", "phone")

    internal val authStateFlow = MutableStateFlow<AuthUiState>(Initial)
    /**
     * Only this class writes authStateFlow; other code observes it through this read-only view.
     */
    val authStateReadOnly: StateFlow<AuthUiState> = authStateFlow.asStateFlow()

    // In-memory mirror of AuthState, seeded from SharedPreferences once per process.
    internal var authState: AuthState = AuthState()
    /**
     * Once this is true, restoreState returns at once. It is set by restoreState,
     * handleAuthorizationResponse and logout.
     */
    @Volatile private var initialized = false

    // Guards authState and the initialized flag
    private val stateMutex = Mutex()

    /**
     * Lazy, so the AuthorizationService is created only when a network call first needs it.
     */
    private val authService by lazy { AuthorizationService(appContext) }

    private val prefs by lazy { SharedPreferencesProvider().getSharedPreferences(appContext) }

    /**
     * Callers hold stateMutex before calling this. When no entry is saved, or it is blank,
     * authState is left unchanged.
     */
    private fun restoreState() {
        if (initialized) return
        val raw = prefs.getString("auth_state", null)
        if (raw.isNullOrBlank()) {
            Timber.d("restoreState: no saved auth_state")
        } else {
            try {
                authState = AuthState.jsonDeserialize(raw)
                Timber.d("restoreState: auth_state restored")
            } catch (e: JSONException) {
                Timber.w(e, "restoreState: failed to parse auth_state, resetting")
                // The entry that failed to parse is removed, so later starts do not try to parse
                // it again.
                prefs.edit().remove("auth_state").apply()
                authState = AuthState()
            }
        }
        // This is set even when nothing was restored, so a missing entry is not looked up again.
        initialized = true
    }

    private fun logAuthState(stage: String) {
        val accessToken = authState.accessToken
        val refreshToken = authState.refreshToken

        val expMillis = authState.accessTokenExpirationTime

        val now = System.currentTimeMillis()

        val accessTail = accessToken?.takeLast(10) ?: "null"

        val refreshTail = refreshToken?.takeLast(10) ?: "null"

        // Integer division truncates; for example, an expiry 90_500 ms after now logs 90. A null
        // or zero expiry logs "n/a".
        val remainingSec: Any = if (expMillis != null && expMillis > 0) (expMillis - now) / 1000 else "n/a"
        Timber.d(
            "logAuthState: [%s] authorized=%s, hasAccessToken=%s, accessToken='…%s', " +
                "hasRefreshToken=%s, refreshToken='…%s', needsTokenRefresh=%s, expiresAtMillis=%s, remainingSec=%s",
            stage,
            authState.isAuthorized,
            !accessToken.isNullOrBlank(),
            accessTail,
            !refreshToken.isNullOrBlank(),
            refreshTail,
            authState.needsTokenRefresh,
            expMillis,
            remainingSec,
        )
    }

    /**
     * Returns null and publishes Unauthenticated when there is no refresh token. Returns null
     * without publishing anything when no provider configuration is stored. Otherwise it sends a
     * refresh_token grant even if the current access token is still valid.
     */
    suspend fun forceRefresh(): String? {
        stateMutex.withLock {
            restoreState()
            logAuthState("forceRefresh-entry")
            val refreshToken = authState.refreshToken
            if (refreshToken.isNullOrBlank()) {
                Timber.w("forceRefresh: No refresh token available")
                authStateFlow.value = Unauthenticated
                return null
            }

            val config: AuthorizationServiceConfiguration? = authState.authorizationServiceConfiguration
            if (config == null) {
                Timber.w("forceRefresh: No authorization configuration available for refresh request")
                return null
            }

            // Build a refresh request with the configured scopes
            val builder = TokenRequest.Builder(config, CLIENT_ID)
            builder.setGrantType("refresh_token")
            builder.setRefreshToken(refreshToken)
            builder.setScope(scopes.joinToString(" "))
            val tokenRequest = builder.build()

            // The coroutine suspends until AuthCallback resumes the continuation. The mutex is
            // still held across that wait, so other callers of locked methods wait for the token
            // response.
            return suspendCancellableCoroutine<String?> { continuation ->
                authService.performTokenRequest(tokenRequest, NoClientAuthentication.INSTANCE, AuthCallback(this, continuation, 1))
            }
        }
    }

    /**
     * Starts the OIDC Authorization Code flow and returns the AppAuth intent to launch.
     */
    suspend fun startAuthorization(): Intent {
        // Discovery runs on every call and is not under the mutex, because authState is neither
        // read nor written here.
        val config = suspendCancellableCoroutine<AuthorizationServiceConfiguration> { continuation ->
            val discoveryUri = Uri.parse(ServerConfig.discoveryUrl)
            AuthorizationServiceConfiguration.fetchFromUrl(
                discoveryUri,
                AuthCallback(this, continuation, 0),
            )
        }

        val authRequest = AuthorizationRequest.Builder(
            config,
            CLIENT_ID,
            "code",
            redirectUri,
        )
            .setScopes(scopes)
            .build()

        // The caller launches this intent. Its result is later passed to
        // handleAuthorizationResponse.
        return authService.getAuthorizationRequestIntent(authRequest)
    }

    /**
     * Returns a valid (non-expired, refreshed if needed) access token, or null if
     * the user is not signed in.
     */
    suspend fun getValidAccessToken(): String? {
        // Returns null with no network call only when both tokens are missing. When either token
        // exists, it delegates to refreshAccessToken and keeps the lock until that call resumes.
        stateMutex.withLock {
            restoreState()
            logAuthState("getValidAccessToken-entry")
            val currentToken = authState.accessToken
            val hasAccess = !currentToken.isNullOrBlank()
            val hasRefresh = !authState.refreshToken.isNullOrBlank()
            // If there is no access token and also no refresh token — return null without network calls
            if (!hasAccess && !hasRefresh) {
                Timber.w("getValidAccessToken: no access and no refresh token — returning null immediately")
                // Unauthenticated is assigned only when the flow does not already hold it.
                if (authStateFlow.value !is Unauthenticated) {
                    authStateFlow.value = Unauthenticated
                }
                return null
            }
            Timber.d("getValidAccessToken: needsTokenRefresh=${authState.needsTokenRefresh}")
            // performActionWithFreshTokens decides whether a refresh is needed; with only a
            // refresh token present, it uses that token to obtain one.
            return refreshAccessToken()
        }
    }

    /**
     * Processes the redirect Intent delivered by AppAuth.
     * Works with both success and error cases.
     * Returns the result of the token exchange flow (unit on success).
     */
    suspend fun handleAuthorizationResponse(dataIntent: Intent): Result<Unit> {
        val response = AuthorizationResponse.fromIntent(dataIntent)
        // These two are taken from the same intent; the code below checks the exception before the
        // response.
        val ex = AuthorizationException.fromIntent(dataIntent)

        // Update local auth state under the mutex, but perform network operations outside of it
        stateMutex.withLock {
            // Marking the state as initialized keeps a later restoreState from overwriting the
            // updated state with the older saved JSON.
            initialized = true
            authState.update(response, ex)
        }

        if (ex != null) {
            val msg = ex.errorDescription ?: ex.error ?: "Erreur OAuth"
            Timber.w(ex, "AuthRepository: authorization KO -> $msg")
            authStateFlow.value = AuthError(msg)
            return Result.failure(ex)
        }
        if (response == null) {
            Timber.e("handleAuthorizationResponse: Reponse OAuth vide")
            authStateFlow.value = AuthError("Reponse OAuth vide")
            return Result.failure(IllegalStateException("Reponse OAuth vide"))
        }

        // The code exchange runs outside the mutex. The state is saved and published only when the
        // exchange succeeds, so a failed exchange leaves the stored JSON as it was.
        val result = exchangeCode(response)
        if (result.isSuccess) {
            logAuthState("after-token-exchange")
            saveState()
            publishUserInfo()
        }

        return result
    }

    suspend fun initialize() {
        stateMutex.withLock {
            restoreState()
        }
        logAuthState("initialize")
        // Publishes Authenticated or Unauthenticated from the restored state, replacing Initial.
        // It reads authState after the lock has been released.
        publishUserInfo()
        Timber.d("initialize: state=${authStateFlow.value::class.simpleName}")
    }

    /**
     * Only getValidAccessToken calls this, and it does so while holding stateMutex; the coroutine
     * resumes through FreshTokenAction.
     */
    private suspend fun refreshAccessToken(): String? =
        suspendCancellableCoroutine { continuation ->
            authState.performActionWithFreshTokens(
                authService,
                NoClientAuthentication.INSTANCE,
                FreshTokenAction(this, continuation),
            )
        }

    /**
     * The request comes from the authorization response. The coroutine resumes through
     * AuthCallback with a Result, which handleAuthorizationResponse returns.
     */
    private suspend fun exchangeCode(response: AuthorizationResponse): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val exchangeRequest = response.createTokenExchangeRequest()
            authService.performTokenRequest(
                exchangeRequest,
                NoClientAuthentication.INSTANCE,
                AuthCallback(this, continuation, 2),
            )
        }

    internal fun saveState() {
        val editor = prefs.edit()
        val jsonString = authState.jsonSerializeString()
        // Replaces any earlier entry. apply() writes to disk asynchronously.
        editor.putString("auth_state", jsonString).apply()
    }

    /**
     * Clears both the saved entry and the in-memory state. Setting initialized stops restoreState
     * from reading the removed entry again.
     */
    suspend fun logout() {
        stateMutex.withLock {
            prefs.edit().remove("auth_state").apply()
            authState = AuthState()
            initialized = true
        }
        authStateFlow.value = Unauthenticated
        Timber.d("logout: Session cleared, auth state reset to Unauthenticated")
    }

    internal fun publishUserInfo() {
        // Any state that is not authorized publishes Unauthenticated. An authorized state with no
        // access token publishes an empty string.
        val state = if (authState.isAuthorized) {
            val access = authState.accessToken ?: ""
            val idToken = authState.idToken
            // The phone number is read from the ID token payload
            val phone = idToken?.let {
                try {
                    // A token of the form "h.p.s" splits into three parts. Part 1, the payload, is
                    // decoded as unpadded URL-safe Base64 and parsed as JSON. With fewer than two
                    // parts, phone is null.
                    val parts = it.split(".")
                    if (parts.size >= 2) {
                        val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING), Charsets.UTF_8)
                        val json = JSONObject(payload)

                        // optString returns an empty string when the claim is absent, which
                        // becomes null on the next line.
                        val phoneNumber = json.optString("phone_number")
                        if (phoneNumber.isBlank()) null else phoneNumber
                    } else null
                } catch (e: Exception) {
                    Timber.e(e, "publishUserInfo: failed to parse id_token")
                    null
                }
            }
            // When the expiry is unknown, 0L is published.
            val expiresAtMillis = authState.accessTokenExpirationTime ?: 0L
            Authenticated(
                expiresAtMillis,
                access,
                phone,
            )
        } else Unauthenticated
        authStateFlow.value = state
    }

    companion object {
        private const val CLIENT_ID = "YOUR_OAUTH_CLIENT_ID"
    }
}
