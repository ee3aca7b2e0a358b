package app.dashboard

/**
 * kind tells whether to reauthenticate or fall back to the native screen. Equality and hash
 * depend only on kind, so two instances with the same kind are interchangeable.
 */
data class ErrorState(val kind: ErrorKind) : ScreenState {
    override fun toString(): String = "Error(kind=$kind)"
}

/** Why the web dashboard failed. The order matters: ActionDispatchCoroutine picks its action by ordinal. */
enum class ErrorKind { Unauthenticated, NetworkOrServer }
