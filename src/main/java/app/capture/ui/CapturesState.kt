package app.capture.ui

import io.zalnotro.mobile.data.db.CaptureEntity

/**
 * The three lists drive the empty state; the counters are passed separately to the header.
 */
data class CapturesState(
    val enAttente: List<CaptureEntity>,
    val echecs: List<CaptureEntity>,
    val envoyees: List<CaptureEntity>,
    val counters: CaptureCounters,
    val filterPromoRejected: Int,
    val filterNonTxRejected: Int
)

/** Row counts: all stored rows, and those SENT, RECEIVED, FAILED_RETRYABLE and FAILED_PERMANENT. */
data class CaptureCounters(val local: Int, val sent: Int, val pending: Int, val retry: Int, val failed: Int)
