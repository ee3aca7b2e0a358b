package app.capture.ui

/**
 * The three lists drive the empty state; the counters are passed separately to the header.
 */
data class CapturesState(
    val enAttente: List<Any>,
    val echecs: List<Any>,
    val envoyees: List<Any>,
    val counters: CaptureCounters,
    val filterPromoRejected: Int,
    val filterNonTxRejected: Int
)
