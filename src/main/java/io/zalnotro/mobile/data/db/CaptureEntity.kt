/*
 * Defines the Room row stored in the `captures` table, with indexes on status and body_hash_hex so
 * queries filtering by either column can use them.
 */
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
data class CaptureEntity(
    @PrimaryKey @JvmField val id: String,

    @JvmField val source: String,

    @JvmField val sender: String,

    @ColumnInfo(name = "received_at") @JvmField val receivedAt: Instant,

    @JvmField val body: String?,

    @ColumnInfo(name = "body_size_bytes") @JvmField val bodySizeBytes: Int,

    @ColumnInfo(name = "body_hash_hex") @JvmField val bodyHashHex: String,

    @JvmField val status: CaptureStatus,

    @ColumnInfo(name = "backend_capture_id") @JvmField val backendCaptureId: String?,

    @JvmField val attempts: Int,

    @ColumnInfo(name = "last_error") @JvmField val lastError: String?,

    @ColumnInfo(name = "next_retry_at") @JvmField val nextRetryAt: Instant?,

    @ColumnInfo(name = "created_at") @JvmField val createdAt: Instant,

    @ColumnInfo(name = "sent_at") @JvmField val sentAt: Instant?,
)
