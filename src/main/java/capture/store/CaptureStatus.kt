package capture.store

/**
 * Delivery state of a capture row, stored by name() in `captures.status`. RECEIVED and
 * FAILED_RETRYABLE rows are still to be sent; FAILED_PERMANENT rows are purged after 30 days.
 */
enum class CaptureStatus {
    RECEIVED,
    SENT,
    FAILED_RETRYABLE,
    FAILED_PERMANENT,
}
