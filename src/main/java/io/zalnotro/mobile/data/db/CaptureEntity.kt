package io.zalnotro.mobile.data.db

import capture.store.CaptureStatus
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * One row per capture.
 */
@Entity(
    tableName = "captures",
    indices = [
        Index("status"),
        Index("body_hash_hex"),
    ],
)
/**
 * Lookups by status and by body hash use the indices. Duplicate ids collide on the primary key.
 * body may be null while bodySizeBytes and bodyHashHex are always set.
 */
data class CaptureEntity(
    @PrimaryKey val id: String,

    val source: String,

    val sender: String,

    val receivedAt: Instant,

    val body: String?,

    val bodySizeBytes: Int,

    @ColumnInfo(name = "body_hash_hex") val bodyHashHex: String,

    val status: CaptureStatus,

    val backendCaptureId: String?,

    val attempts: Int,

    val lastError: String?,

    val nextRetryAt: Instant?,

    val createdAt: Instant,

    val sentAt: Instant?,
)
