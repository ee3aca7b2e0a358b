package capture.store;

import androidx.room.EntityInsertionAdapter;

import io.zalnotro.mobile.data.db.CaptureDatabase_Impl;
import io.zalnotro.mobile.data.db.CaptureEntity;

import java.time.Instant;

import io.zalnotro.mobile.data.db.Converters;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a CaptureEntity to the fourteen placeholders of the captures insert. Bind index n must
 * match the nth column named in createQuery.
 */
public final class CaptureInsertionAdapter extends EntityInsertionAdapter {
    public final CaptureDaoImpl dao;

    public CaptureInsertionAdapter(CaptureDaoImpl dao, CaptureDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CaptureEntity capture = (CaptureEntity) entity;
        statement.bindString(1, capture.id);
        statement.bindString(2, capture.source);
        statement.bindString(3, capture.sender);
        Instant receivedAt = capture.receivedAt;
        // A null timestamp is written as NULL. For receivedAt and createdAt, the readers in
        // CaptureQueryCallable then reject that row with IllegalStateException.
        Long receivedAtMillis = Converters.fromInstant(receivedAt);
        if (receivedAtMillis == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, receivedAtMillis.longValue());
        }
        String body = capture.body;
        if (body == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, body);
        }
        statement.bindLong(6, capture.bodySizeBytes);
        statement.bindString(7, capture.bodyHashHex);
        // status is dereferenced here, so a null status throws NullPointerException before
        // anything is written. Storing the enum name lets the readers map it back with valueOf.
        String statusName = capture.status.name();
        if (statusName == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, statusName);
        }
        String backendCaptureId = capture.backendCaptureId;
        if (backendCaptureId == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, backendCaptureId);
        }
        statement.bindLong(10, capture.attempts);
        String lastError = capture.lastError;
        if (lastError == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, lastError);
        }
        Instant nextRetryAt = capture.nextRetryAt;
        Long nextRetryAtMillis = Converters.fromInstant(nextRetryAt);
        if (nextRetryAtMillis == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, nextRetryAtMillis.longValue());
        }
        Instant createdAt = capture.createdAt;
        Long createdAtMillis = Converters.fromInstant(createdAt);
        if (createdAtMillis == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, createdAtMillis.longValue());
        }
        Instant sentAt = capture.sentAt;
        Long sentAtMillis = Converters.fromInstant(sentAt);
        if (sentAtMillis == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, sentAtMillis.longValue());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a primary or unique key is deleted and replaced
        // by this one. Fields such as attempts and sent_at are overwritten, not merged.
        return "INSERT OR REPLACE INTO `captures` (`id`,`source`,`sender`,`received_at`,`body`,`body_size_bytes`,`body_hash_hex`,`status`,`backend_capture_id`,`attempts`,`last_error`,`next_retry_at`,`created_at`,`sent_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
