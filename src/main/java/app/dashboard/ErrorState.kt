package app.dashboard

/**
 * kind tells whether to reauthenticate or fall back to the native screen.
 */
data class ErrorState(val kind: ErrorKind) : ScreenState
