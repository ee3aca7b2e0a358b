/*
 * Holds the session entry URL the dashboard WebView loads.
 */
package app.dashboard

internal data class Ready(val enterUrl: String) : ScreenState
