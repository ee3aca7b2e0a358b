/*
 * A sealed set of load failures that showErrorState matches exhaustively. Of the cases declared
 * here, only ServerUnavailable carries data.
 */
package app.dashboard

/** Why the native dashboard could not load its transactions; [Unknown] carries a text detail. */
sealed interface DashboardError {
    data object SessionExpired : DashboardError
    data object SessionRevoked : DashboardError
    data object NotProvisioned : DashboardError
    data class ServerUnavailable(val status: Int) : DashboardError
    data object NoConnection : DashboardError
}
