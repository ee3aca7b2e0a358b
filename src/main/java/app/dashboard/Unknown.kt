/*
 * A DashboardError carrying a free-form detail string.
 */
package app.dashboard

data class Unknown(val detail: String) : DashboardError
