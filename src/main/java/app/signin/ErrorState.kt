/*
 * Sign-in state carrying an error message, with a short debug string.
 */
package app.signin

data class ErrorState(val message: String) : SignInState {
    override fun toString(): String = "Error(message=$message)"
}
