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

    public CaptureInsertionAdapter(CaptureDaoImpl captureDaoImpl, CaptureDatabase_Impl captureDatabase_Impl) {
        super(captureDatabase_Impl);
        this.dao = captureDaoImpl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CaptureEntity captureEntity = (CaptureEntity) obj;
        statement.bindString(1, captureEntity.id);
        statement.bindString(2, captureEntity.source);
        statement.bindString(3, captureEntity.sender);
        Converters converter = this.dao.converter;
        Instant instant = captureEntity.receivedAt;
        // A null timestamp is written as NULL. For receivedAt and createdAt, the readers in
        // CaptureQueryCallable then reject that row with IllegalStateException.
        Long timestamp = Converters.fromInstant(instant);
        if (timestamp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, timestamp.longValue());
        }
        String str = captureEntity.body;
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }
        statement.bindLong(6, captureEntity.bodySizeBytes);
        statement.bindString(7, captureEntity.bodyHashHex);
        // status is dereferenced here, so a null status throws NullPointerException before
        // anything is written. Storing the enum name lets the readers map it back with valueOf.
        String name = captureEntity.status.name();
        if (name == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, name);
        }
        String str2 = captureEntity.backendCaptureId;
        if (str2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str2);
        }
        statement.bindLong(10, captureEntity.attempts);
        String str3 = captureEntity.lastError;
        if (str3 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str3);
        }
        Instant instant2 = captureEntity.nextRetryAt;
        Long timestamp2 = Converters.fromInstant(instant2);
        if (timestamp2 == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, timestamp2.longValue());
        }
        Instant instant3 = captureEntity.createdAt;
        Long timestamp3 = Converters.fromInstant(instant3);
        if (timestamp3 == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, timestamp3.longValue());
        }
        Instant instant4 = captureEntity.sentAt;
        Long timestamp4 = Converters.fromInstant(instant4);
        if (timestamp4 == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, timestamp4.longValue());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a primary or unique key is deleted and replaced
        // by this one. Fields such as attempts and sent_at are overwritten, not merged.
        return "INSERT OR REPLACE INTO `captures` (`id`,`source`,`sender`,`received_at`,`body`,`body_size_bytes`,`body_hash_hex`,`status`,`backend_capture_id`,`attempts`,`last_error`,`next_retry_at`,`created_at`,`sent_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
