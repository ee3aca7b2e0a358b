package io.zalnotro.mobile.data.db

import androidx.room.Dao
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Access to the `captures` table; implemented by capture.store.CaptureDaoImpl. */
@Dao
interface CaptureDao {
    /** Insert, or replace the row with the same id. */
    suspend fun insert(capture: CaptureEntity)

    suspend fun findById(id: String): CaptureEntity?

    /** RECEIVED rows and FAILED_RETRYABLE rows whose next_retry_at has come (or is unset), oldest first. */
    suspend fun findPending(now: Instant): List<CaptureEntity>

    /** Counts one more attempt, records the error and the next retry time; the row becomes FAILED_RETRYABLE. */
    suspend fun markRetry(id: String, error: String, nextAttemptAt: Instant)

    /** Deletes FAILED_PERMANENT rows created before [cutoffMillis] (epoch ms); returns how many. */
    suspend fun purgeFailedPermanent(cutoffMillis: Long): Int

    /** Every row, newest first, re-emitted whenever the table changes. */
    fun observeAll(): Flow<List<CaptureEntity>>
}
