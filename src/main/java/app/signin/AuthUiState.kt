/*
 * Four sign-in states; the shown code treats every state except Authenticated as signed out.
 */
package app.signin

/** Sign-in state published by AuthRepository. */
sealed interface AuthUiState

data object Initial : AuthUiState

data object Unauthenticated : AuthUiState

data class Authenticated(val expiresAtMillis: Long, val accessToken: String, val phoneNumber: String?) : AuthUiState

data class AuthError(val message: String) : AuthUiState
