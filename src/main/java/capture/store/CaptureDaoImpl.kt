/*
 * Maps each CaptureDao call onto Room's runtime: reads build a RoomSQLiteQuery and run it through
 * CoroutinesRoom, writes run in a transaction, and the two bulk writes reuse compiled
 * SharedSQLiteStatement objects through the private update helper. Statuses are bound by enum name
 * and instants as the Long from Converters. observeAll is the one live query, re-run whenever the
 * captures table changes.
 */
package capture.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import io.zalnotro.mobile.data.db.CaptureDao
import io.zalnotro.mobile.data.db.CaptureDatabase_Impl
import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.db.Converters
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The captures DAO in the shape Room generates: inserts go through [CaptureInsertionAdapter],
 * queries through [CaptureQueryCallable] (kind 0 one row, kind 2 a list, kind 4 an observed list),
 * updates through shared statements. Every value is bound as a parameter.
 */
@Suppress("UNCHECKED_CAST")
internal class CaptureDaoImpl(db: CaptureDatabase_Impl) : CaptureDao {
    @JvmField val database: RoomDatabase = db

    private val insertionAdapter = CaptureInsertionAdapter(this, db)

    private val markRetryStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() =
            "UPDATE captures SET status = ?, attempts = attempts + 1, last_error = ?, next_retry_at = ? WHERE id = ?"
    }

    /**
     * Strict less-than: a row created exactly at the cutoff is kept.
     */
    private val purgeStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM captures WHERE status = ? AND created_at < ?"
    }

    override suspend fun insert(capture: CaptureEntity) {
        // The explicit begin and end keep the insert atomic; if it throws, nothing is committed.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(capture)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun findById(id: String): CaptureEntity? {
        // acquire takes the number of placeholders, which must match the binds that follow.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM captures WHERE id = ?", 1)
        query.bindString(1, id)
        return CoroutinesRoom.execute(database, false, CaptureQueryCallable(this, query, 0)) as CaptureEntity?
    }

    /**
     * Due rows are new or retryable ones with no retry time or one at or before now, oldest
     * received first.
     */
    override suspend fun findPending(now: Instant): List<CaptureEntity> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM captures WHERE status IN (?, ?) AND (next_retry_at IS NULL OR next_retry_at <= ?) ORDER BY received_at",
            3,
        )
        query.bindString(1, CaptureStatus.RECEIVED.name)
        query.bindString(2, CaptureStatus.FAILED_RETRYABLE.name)
        query.bindLong(3, Converters.fromInstant(now)!!)
        return CoroutinesRoom.execute(database, false, CaptureQueryCallable(this, query, 2)) as List<CaptureEntity>
    }

    override suspend fun markRetry(id: String, error: String, nextAttemptAt: Instant) {
        update(markRetryStatement) { statement ->
            statement.bindString(1, CaptureStatus.FAILED_RETRYABLE.name)
            statement.bindString(2, error)
            statement.bindLong(3, Converters.fromInstant(nextAttemptAt)!!)
            statement.bindString(4, id)
        }
    }

    /**
     * Returns how many rows were deleted.
     */
    override suspend fun purgeFailedPermanent(cutoffMillis: Long): Int =
        update(purgeStatement) { statement ->
            statement.bindString(1, CaptureStatus.FAILED_PERMANENT.name)
            statement.bindLong(2, cutoffMillis)
        }

    override fun observeAll(): Flow<List<CaptureEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM captures ORDER BY received_at DESC", 0)
        // Listing the captures table makes Room re-run the query and emit a fresh list after each
        // committed change to it.
        return CoroutinesRoom.createFlow(database, false, arrayOf("captures"), CaptureQueryCallable(this, query, 4))
            as Flow<List<CaptureEntity>>
    }

    /** Runs one shared UPDATE/DELETE in a transaction; returns the number of rows changed. */
    private suspend fun update(shared: SharedSQLiteStatement, bind: (androidx.sqlite.db.SupportSQLiteStatement) -> Unit): Int =
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is bound before the transaction opens; the outer finally hands it back
            // to the shared statement even when the update throws, so later calls can reuse it.
            val statement = shared.acquire()
            bind(statement)
            try {
                database.beginTransaction()
                try {
                    val changed = statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    changed
                } finally {
                    // Ending without setTransactionSuccessful rolls the change back.
                    database.endTransaction()
                }
            } finally {
                shared.release(statement)
            }
        })
}
