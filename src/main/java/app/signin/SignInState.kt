/*
 * Idle and Loading are singletons, equal only to themselves.
 */
package app.signin

/** State of the sign-in button: idle, waiting for the browser, or failed ([ErrorState]). */
sealed interface SignInState {
    data object Idle : SignInState
    data object Loading : SignInState
}
