package app.dashboard

import kotlinx.coroutines.delay

/**
 * Delay before a deferred reload of the dashboard data.
 */
private const val DELAYED_REFRESH_MS = 400L

/**
 * Deferred reload: wait [DELAYED_REFRESH_MS], then reload the data without a refresh indicator.
 */
internal suspend fun SummaryViewModel.delayedRefresh() {
    // Cancelling the calling coroutine during this wait skips the reload.
    delay(DELAYED_REFRESH_MS)
    loadData(isRefresh = false)
}
