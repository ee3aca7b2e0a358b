/*
 * Events the sign-in screen handles: starting sign-in, its activity result, the initial auth
 * check, sign-out and completion.
 */
package app.signin

import androidx.activity.result.ActivityResult

sealed interface SignInAction {
    data object OnSignInWithGoogle : SignInAction
    data class OnSignInResult(val result: ActivityResult) : SignInAction
    data class InitialStateCheck(val authState: AuthUiState) : SignInAction
    data object SignOut : SignInAction
    data object SignedIn : SignInAction
}
