package repository

import io.zalnotro.mobile.data.db.CaptureEntity
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Local storage of captures (the `captures` table). */
interface CaptureRepository {
    /** Inserts the capture, or replaces the row with the same id. */
    suspend fun save(capture: CaptureEntity)

    /** Counts one more attempt, records the error and when to retry; the row becomes FAILED_RETRYABLE. */
    suspend fun markRetry(id: String, error: String, nextAttemptAt: Instant)

    /** Every capture, newest first, re-emitted on each change. */
    fun observeAll(): Flow<List<CaptureEntity>>
}
