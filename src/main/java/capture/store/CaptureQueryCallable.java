package capture.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.zalnotro.mobile.data.db.CaptureEntity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.zalnotro.mobile.data.db.Converters;

/**
 * Runs one of the capture DAO's queries, chosen by kind, and maps the cursor into CaptureEntity
 * rows or a count. Kinds 0 and 1 return the first matching entity or null. Kind 2 and any other
 * value return a list. Kind 3 returns an Integer. Which branch runs decides whether the held
 * RoomSQLiteQuery is released after one call.
 */
public final class CaptureQueryCallable implements Callable {
    public final int kind;
    public final CaptureDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CaptureQueryCallable(CaptureDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CaptureStatus status;
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        CaptureDaoImpl dao = this.dao;
        CaptureEntity entity = null;
        switch (kind) {
            case 0:
                Cursor entityCursor = DBUtil.query(dao.database, query, false, null);
                try {
                    // Each lookup throws IllegalArgumentException if the result set has no column
                    // of that name. The SQL behind kinds 0, 1, 2 and the default must therefore
                    // select all fourteen capture columns. Indices are resolved by name, so column
                    // order in the SELECT does not matter and extra columns are ignored.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "id");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "source");
                    int senderIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "sender");
                    int receivedAtIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "received_at");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "body");
                    int bodySizeBytesIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "body_size_bytes");
                    int bodyHashHexIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "body_hash_hex");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "status");
                    int backendCaptureIdIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "backend_capture_id");
                    int attemptsIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "attempts");
                    int lastErrorIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "last_error");
                    int nextRetryAtIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "next_retry_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "created_at");
                    int sentAtIndex = CursorUtil.getColumnIndexOrThrow(entityCursor, "sent_at");
                    // Only the first row is read. An empty result leaves entity null, and
                    // the caller gets that null back.
                    if (entityCursor.moveToFirst()) {
                        String id = entityCursor.getString(idIndex);
                        String source = entityCursor.getString(sourceIndex);
                        String sender = entityCursor.getString(senderIndex);
                        // received_at is required. A NULL column, or a value that converts to a
                        // null Instant, throws IllegalStateException, and no entity is returned.
                        Long receivedAtMillis = entityCursor.isNull(receivedAtIndex) ? null : Long.valueOf(entityCursor.getLong(receivedAtIndex));
                        Instant receivedAt = Converters.toInstant(receivedAtMillis);
                        if (receivedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        // body may be NULL and is passed through as null.
                        String body = entityCursor.isNull(bodyIndex) ? null : entityCursor.getString(bodyIndex);
                        int bodySizeBytes = entityCursor.getInt(bodySizeBytesIndex);
                        String bodyHashHex = entityCursor.getString(bodyHashHexIndex);
                        String statusName = entityCursor.isNull(statusIndex) ? null : entityCursor.getString(statusIndex);
                        // A status string that matches no CaptureStatus constant makes valueOf
                        // throw IllegalArgumentException. The insertion adapter stores name(), so
                        // renaming a constant stops rows written under the old name from being
                        // read.
                        status = statusName != null ? CaptureStatus.valueOf(statusName) : null;
                        if (status == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String backendCaptureId = entityCursor.isNull(backendCaptureIdIndex) ? null : entityCursor.getString(backendCaptureIdIndex);
                        int attempts = entityCursor.getInt(attemptsIndex);
                        String lastError = entityCursor.isNull(lastErrorIndex) ? null : entityCursor.getString(lastErrorIndex);
                        // next_retry_at and, below, sent_at are optional and stay null when the
                        // column is NULL. created_at is checked like received_at.
                        Long nextRetryAtMillis = entityCursor.isNull(nextRetryAtIndex) ? null : Long.valueOf(entityCursor.getLong(nextRetryAtIndex));
                        Instant nextRetryAt = Converters.toInstant(nextRetryAtMillis);
                        Long createdAtMillis = entityCursor.isNull(createdAtIndex) ? null : Long.valueOf(entityCursor.getLong(createdAtIndex));
                        Instant createdAt = Converters.toInstant(createdAtMillis);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long sentAtMillis = entityCursor.isNull(sentAtIndex) ? null : Long.valueOf(entityCursor.getLong(sentAtIndex));
                        // Arguments follow the fourteen columns in the same order as the insert
                        // statement in CaptureInsertionAdapter. Swapping two values of the same
                        // type would still compile but would put data in the wrong field.
                        entity = new CaptureEntity(id, source, sender, receivedAt, body, bodySizeBytes, bodyHashHex, status, backendCaptureId, attempts, lastError, nextRetryAt, createdAt, Converters.toInstant(sentAtMillis));
                    }
                    return entity;
                } finally {
                    // The cursor is closed before the query is released. Release hands the
                    // RoomSQLiteQuery back to Room's shared pool, so this callable must not be
                    // called again afterwards.
                    entityCursor.close();
                    query.release();
                }
            // Reads exactly like kind 0: at most one entity, null when nothing matches, and the
            // query is released afterwards.
            case 1:
                Cursor firstRowCursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "id");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "source");
                    int senderIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "sender");
                    int receivedAtIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "received_at");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "body");
                    int bodySizeBytesIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "body_size_bytes");
                    int bodyHashHexIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "body_hash_hex");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "status");
                    int backendCaptureIdIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "backend_capture_id");
                    int attemptsIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "attempts");
                    int lastErrorIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "last_error");
                    int nextRetryAtIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "next_retry_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "created_at");
                    int sentAtIndex = CursorUtil.getColumnIndexOrThrow(firstRowCursor, "sent_at");
                    if (firstRowCursor.moveToFirst()) {
                        String id = firstRowCursor.getString(idIndex);
                        String source = firstRowCursor.getString(sourceIndex);
                        String sender = firstRowCursor.getString(senderIndex);
                        Long receivedAtMillis = firstRowCursor.isNull(receivedAtIndex) ? null : Long.valueOf(firstRowCursor.getLong(receivedAtIndex));
                        Instant receivedAt = Converters.toInstant(receivedAtMillis);
                        if (receivedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String body = firstRowCursor.isNull(bodyIndex) ? null : firstRowCursor.getString(bodyIndex);
                        int bodySizeBytes = firstRowCursor.getInt(bodySizeBytesIndex);
                        String bodyHashHex = firstRowCursor.getString(bodyHashHexIndex);
                        String statusName = firstRowCursor.isNull(statusIndex) ? null : firstRowCursor.getString(statusIndex);
                        status = statusName != null ? CaptureStatus.valueOf(statusName) : null;
                        if (status == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String backendCaptureId = firstRowCursor.isNull(backendCaptureIdIndex) ? null : firstRowCursor.getString(backendCaptureIdIndex);
                        int attempts = firstRowCursor.getInt(attemptsIndex);
                        String lastError = firstRowCursor.isNull(lastErrorIndex) ? null : firstRowCursor.getString(lastErrorIndex);
                        Long nextRetryAtMillis = firstRowCursor.isNull(nextRetryAtIndex) ? null : Long.valueOf(firstRowCursor.getLong(nextRetryAtIndex));
                        Instant nextRetryAt = Converters.toInstant(nextRetryAtMillis);
                        Long createdAtMillis = firstRowCursor.isNull(createdAtIndex) ? null : Long.valueOf(firstRowCursor.getLong(createdAtIndex));
                        Instant createdAt = Converters.toInstant(createdAtMillis);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long sentAtMillis = firstRowCursor.isNull(sentAtIndex) ? null : Long.valueOf(firstRowCursor.getLong(sentAtIndex));
                        entity = new CaptureEntity(id, source, sender, receivedAt, body, bodySizeBytes, bodyHashHex, status, backendCaptureId, attempts, lastError, nextRetryAt, createdAt, Converters.toInstant(sentAtMillis));
                    }
                    return entity;
                } finally {
                    firstRowCursor.close();
                    query.release();
                }
            case 2:
                Cursor listCursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "id");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "source");
                    int senderIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "sender");
                    int receivedAtIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "received_at");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "body");
                    int bodySizeBytesIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "body_size_bytes");
                    int bodyHashHexIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "body_hash_hex");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "status");
                    int backendCaptureIdIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "backend_capture_id");
                    int attemptsIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "attempts");
                    int lastErrorIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "last_error");
                    int nextRetryAtIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "next_retry_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "created_at");
                    int sentAtIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "sent_at");
                    // Presizing to the row count avoids regrowing the list. An empty result
                    // returns an empty list, never null.
                    ArrayList captures = new ArrayList(listCursor.getCount());
                    // moveToNext starts before the first row and visits every row. One row with a
                    // missing required time or status throws, and the rows already read are
                    // discarded.
                    while (listCursor.moveToNext()) {
                        String id = listCursor.getString(idIndex);
                        String source = listCursor.getString(sourceIndex);
                        String sender = listCursor.getString(senderIndex);
                        Long receivedAtMillis = listCursor.isNull(receivedAtIndex) ? null : Long.valueOf(listCursor.getLong(receivedAtIndex));
                        Instant receivedAt = Converters.toInstant(receivedAtMillis);
                        if (receivedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String body = listCursor.isNull(bodyIndex) ? null : listCursor.getString(bodyIndex);
                        int bodySizeBytes = listCursor.getInt(bodySizeBytesIndex);
                        String bodyHashHex = listCursor.getString(bodyHashHexIndex);
                        String statusName = listCursor.isNull(statusIndex) ? null : listCursor.getString(statusIndex);
                        status = statusName != null ? CaptureStatus.valueOf(statusName) : null;
                        if (status == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String backendCaptureId = listCursor.isNull(backendCaptureIdIndex) ? null : listCursor.getString(backendCaptureIdIndex);
                        int attempts = listCursor.getInt(attemptsIndex);
                        String lastError = listCursor.isNull(lastErrorIndex) ? null : listCursor.getString(lastErrorIndex);
                        Long nextRetryAtMillis = listCursor.isNull(nextRetryAtIndex) ? null : Long.valueOf(listCursor.getLong(nextRetryAtIndex));
                        Instant nextRetryAt = Converters.toInstant(nextRetryAtMillis);
                        Long createdAtMillis = listCursor.isNull(createdAtIndex) ? null : Long.valueOf(listCursor.getLong(createdAtIndex));
                        Instant createdAt = Converters.toInstant(createdAtMillis);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long sentAtMillis = listCursor.isNull(sentAtIndex) ? null : Long.valueOf(listCursor.getLong(sentAtIndex));
                        captures.add(new CaptureEntity(id, source, sender, receivedAt, body, bodySizeBytes, bodyHashHex, status, backendCaptureId, attempts, lastError, nextRetryAt, createdAt, Converters.toInstant(sentAtMillis)));
                    }
                    return captures;
                } finally {
                    // As in kinds 0 and 1, the query goes back to the pool here, so a kind 2
                    // callable serves a single call.
                    listCursor.close();
                    query.release();
                }
            // For a count-style query the value comes from column 0 of the first row. An empty
            // result yields 0 rather than null.
            case 3:
                Cursor countCursor = DBUtil.query(dao.database, query, false, null);
                try {
                    return Integer.valueOf(countCursor.moveToFirst() ? countCursor.getInt(0) : 0);
                } finally {
                    countCursor.close();
                    query.release();
                }
            default:
                // Unlike kinds 0 to 3, this branch closes the cursor but keeps the query, so the
                // same callable can run call() again with its bindings intact. For kind 4 the
                // query is released in finalize instead.
                Cursor observedCursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "id");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "source");
                    int senderIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "sender");
                    int receivedAtIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "received_at");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "body");
                    int bodySizeBytesIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "body_size_bytes");
                    int bodyHashHexIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "body_hash_hex");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "status");
                    int backendCaptureIdIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "backend_capture_id");
                    int attemptsIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "attempts");
                    int lastErrorIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "last_error");
                    int nextRetryAtIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "next_retry_at");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "created_at");
                    int sentAtIndex = CursorUtil.getColumnIndexOrThrow(observedCursor, "sent_at");
                    ArrayList captures = new ArrayList(observedCursor.getCount());
                    while (observedCursor.moveToNext()) {
                        String id = observedCursor.getString(idIndex);
                        String source = observedCursor.getString(sourceIndex);
                        String sender = observedCursor.getString(senderIndex);
                        Long receivedAtMillis = observedCursor.isNull(receivedAtIndex) ? null : Long.valueOf(observedCursor.getLong(receivedAtIndex));
                        Instant receivedAt = Converters.toInstant(receivedAtMillis);
                        if (receivedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String body = observedCursor.isNull(bodyIndex) ? null : observedCursor.getString(bodyIndex);
                        int bodySizeBytes = observedCursor.getInt(bodySizeBytesIndex);
                        String bodyHashHex = observedCursor.getString(bodyHashHexIndex);
                        String statusName = observedCursor.isNull(statusIndex) ? null : observedCursor.getString(statusIndex);
                        status = statusName != null ? CaptureStatus.valueOf(statusName) : null;
                        if (status == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String backendCaptureId = observedCursor.isNull(backendCaptureIdIndex) ? null : observedCursor.getString(backendCaptureIdIndex);
                        int attempts = observedCursor.getInt(attemptsIndex);
                        String lastError = observedCursor.isNull(lastErrorIndex) ? null : observedCursor.getString(lastErrorIndex);
                        Long nextRetryAtMillis = observedCursor.isNull(nextRetryAtIndex) ? null : Long.valueOf(observedCursor.getLong(nextRetryAtIndex));
                        Instant nextRetryAt = Converters.toInstant(nextRetryAtMillis);
                        Long createdAtMillis = observedCursor.isNull(createdAtIndex) ? null : Long.valueOf(observedCursor.getLong(createdAtIndex));
                        Instant createdAt = Converters.toInstant(createdAtMillis);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long sentAtMillis = observedCursor.isNull(sentAtIndex) ? null : Long.valueOf(observedCursor.getLong(sentAtIndex));
                        captures.add(new CaptureEntity(id, source, sender, receivedAt, body, bodySizeBytes, bodyHashHex, status, backendCaptureId, attempts, lastError, nextRetryAt, createdAt, Converters.toInstant(sentAtMillis)));
                    }
                    return captures;
                } finally {
                    observedCursor.close();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 4:
                this.query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
