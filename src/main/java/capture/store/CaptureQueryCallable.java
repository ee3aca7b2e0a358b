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

    public CaptureQueryCallable(CaptureDaoImpl captureDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = captureDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CaptureStatus captureStatusValueOf;
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        CaptureDaoImpl captureDaoImpl = this.dao;
        CaptureEntity captureEntity = null;
        switch (i) {
            case 0:
                Cursor cursorQuery = DBUtil.query(captureDaoImpl.database, roomSQLiteQuery, false, null);
                try {
                    // Each lookup throws IllegalArgumentException if the result set has no column
                    // of that name. The SQL behind kinds 0, 1, 2 and the default must therefore
                    // select all fourteen capture columns. Indices are resolved by name, so column
                    // order in the SELECT does not matter and extra columns are ignored.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "source");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "received_at");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "body");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "body_size_bytes");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "body_hash_hex");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "backend_capture_id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "attempts");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last_error");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "next_retry_at");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sent_at");
                    // Only the first row is read. An empty result leaves captureEntity null, and
                    // the caller gets that null back.
                    if (cursorQuery.moveToFirst()) {
                        String string = cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.getString(columnIndexOrThrow3);
                        // received_at is required. A NULL column, or a value that converts to a
                        // null Instant, throws IllegalStateException, and no entity is returned.
                        Long valueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow4));
                        Instant instant2 = Converters.toInstant(valueOf);
                        if (instant2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        // body may be NULL and is passed through as null.
                        String string4 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        int i2 = cursorQuery.getInt(columnIndexOrThrow6);
                        String string5 = cursorQuery.getString(columnIndexOrThrow7);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                        // A status string that matches no CaptureStatus constant makes valueOf
                        // throw IllegalArgumentException. The insertion adapter stores name(), so
                        // renaming a constant stops rows written under the old name from being
                        // read.
                        captureStatusValueOf = string6 != null ? CaptureStatus.valueOf(string6) : null;
                        if (captureStatusValueOf == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String string7 = cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9);
                        int i3 = cursorQuery.getInt(columnIndexOrThrow10);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                        // next_retry_at and, below, sent_at are optional and stay null when the
                        // column is NULL. created_at is checked like received_at.
                        Long valueOf2 = cursorQuery.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow12));
                        Instant instant3 = Converters.toInstant(valueOf2);
                        Long valueOf3 = cursorQuery.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow13));
                        Instant instant4 = Converters.toInstant(valueOf3);
                        if (instant4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long valueOf4 = cursorQuery.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow14));
                        // Arguments follow the fourteen columns in the same order as the insert
                        // statement in CaptureInsertionAdapter. Swapping two values of the same
                        // type would still compile but would put data in the wrong field.
                        captureEntity = new CaptureEntity(string, string2, string3, instant2, string4, i2, string5, captureStatusValueOf, string7, i3, string8, instant3, instant4, Converters.toInstant(valueOf4));
                    }
                    return captureEntity;
                } finally {
                    // The cursor is closed before the query is released. Release hands the
                    // RoomSQLiteQuery back to Room's shared pool, so this callable must not be
                    // called again afterwards.
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            // Reads exactly like kind 0: at most one entity, null when nothing matches, and the
            // query is released afterwards.
            case 1:
                Cursor cursorQuery2 = DBUtil.query(captureDaoImpl.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "id");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "source");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "sender");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "received_at");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "body");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "body_size_bytes");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "body_hash_hex");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "status");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "backend_capture_id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "attempts");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "last_error");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "next_retry_at");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "created_at");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "sent_at");
                    if (cursorQuery2.moveToFirst()) {
                        String string9 = cursorQuery2.getString(columnIndexOrThrow15);
                        String string10 = cursorQuery2.getString(columnIndexOrThrow16);
                        String string11 = cursorQuery2.getString(columnIndexOrThrow17);
                        Long valueOf5 = cursorQuery2.isNull(columnIndexOrThrow18) ? null : Long.valueOf(cursorQuery2.getLong(columnIndexOrThrow18));
                        Instant instant5 = Converters.toInstant(valueOf5);
                        if (instant5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String string12 = cursorQuery2.isNull(columnIndexOrThrow19) ? null : cursorQuery2.getString(columnIndexOrThrow19);
                        int i4 = cursorQuery2.getInt(columnIndexOrThrow20);
                        String string13 = cursorQuery2.getString(columnIndexOrThrow21);
                        String string14 = cursorQuery2.isNull(columnIndexOrThrow22) ? null : cursorQuery2.getString(columnIndexOrThrow22);
                        captureStatusValueOf = string14 != null ? CaptureStatus.valueOf(string14) : null;
                        if (captureStatusValueOf == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String string15 = cursorQuery2.isNull(columnIndexOrThrow23) ? null : cursorQuery2.getString(columnIndexOrThrow23);
                        int i5 = cursorQuery2.getInt(columnIndexOrThrow24);
                        String string16 = cursorQuery2.isNull(columnIndexOrThrow25) ? null : cursorQuery2.getString(columnIndexOrThrow25);
                        Long valueOf6 = cursorQuery2.isNull(columnIndexOrThrow26) ? null : Long.valueOf(cursorQuery2.getLong(columnIndexOrThrow26));
                        Instant instant6 = Converters.toInstant(valueOf6);
                        Long valueOf7 = cursorQuery2.isNull(columnIndexOrThrow27) ? null : Long.valueOf(cursorQuery2.getLong(columnIndexOrThrow27));
                        Instant instant7 = Converters.toInstant(valueOf7);
                        if (instant7 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long valueOf8 = cursorQuery2.isNull(columnIndexOrThrow28) ? null : Long.valueOf(cursorQuery2.getLong(columnIndexOrThrow28));
                        captureEntity = new CaptureEntity(string9, string10, string11, instant5, string12, i4, string13, captureStatusValueOf, string15, i5, string16, instant6, instant7, Converters.toInstant(valueOf8));
                    }
                    return captureEntity;
                } finally {
                    cursorQuery2.close();
                    roomSQLiteQuery.release();
                }
            case 2:
                Cursor cursorQuery3 = DBUtil.query(captureDaoImpl.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "id");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "source");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "sender");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "received_at");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "body");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "body_size_bytes");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "body_hash_hex");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "status");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "backend_capture_id");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "attempts");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "last_error");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "next_retry_at");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "created_at");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "sent_at");
                    // Presizing to the row count avoids regrowing the list. An empty result
                    // returns an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursorQuery3.getCount());
                    // moveToNext starts before the first row and visits every row. One row with a
                    // missing required time or status throws, and the rows already read are
                    // discarded.
                    while (cursorQuery3.moveToNext()) {
                        String string17 = cursorQuery3.getString(columnIndexOrThrow29);
                        String string18 = cursorQuery3.getString(columnIndexOrThrow30);
                        String string19 = cursorQuery3.getString(columnIndexOrThrow31);
                        Long valueOf9 = cursorQuery3.isNull(columnIndexOrThrow32) ? null : Long.valueOf(cursorQuery3.getLong(columnIndexOrThrow32));
                        Instant instant8 = Converters.toInstant(valueOf9);
                        if (instant8 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String string20 = cursorQuery3.isNull(columnIndexOrThrow33) ? null : cursorQuery3.getString(columnIndexOrThrow33);
                        int i6 = cursorQuery3.getInt(columnIndexOrThrow34);
                        String string21 = cursorQuery3.getString(columnIndexOrThrow35);
                        String string22 = cursorQuery3.isNull(columnIndexOrThrow36) ? null : cursorQuery3.getString(columnIndexOrThrow36);
                        captureStatusValueOf = string22 != null ? CaptureStatus.valueOf(string22) : null;
                        if (captureStatusValueOf == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String string23 = cursorQuery3.isNull(columnIndexOrThrow37) ? null : cursorQuery3.getString(columnIndexOrThrow37);
                        int i7 = cursorQuery3.getInt(columnIndexOrThrow38);
                        String string24 = cursorQuery3.isNull(columnIndexOrThrow39) ? null : cursorQuery3.getString(columnIndexOrThrow39);
                        Long valueOf10 = cursorQuery3.isNull(columnIndexOrThrow40) ? null : Long.valueOf(cursorQuery3.getLong(columnIndexOrThrow40));
                        Instant instant9 = Converters.toInstant(valueOf10);
                        Long valueOf11 = cursorQuery3.isNull(columnIndexOrThrow41) ? null : Long.valueOf(cursorQuery3.getLong(columnIndexOrThrow41));
                        Instant instant10 = Converters.toInstant(valueOf11);
                        if (instant10 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long valueOf12 = cursorQuery3.isNull(columnIndexOrThrow42) ? null : Long.valueOf(cursorQuery3.getLong(columnIndexOrThrow42));
                        arrayList.add(new CaptureEntity(string17, string18, string19, instant8, string20, i6, string21, captureStatusValueOf, string23, i7, string24, instant9, instant10, Converters.toInstant(valueOf12)));
                    }
                    return arrayList;
                } finally {
                    // As in kinds 0 and 1, the query goes back to the pool here, so a kind 2
                    // callable serves a single call.
                    cursorQuery3.close();
                    roomSQLiteQuery.release();
                }
            // For a count-style query the value comes from column 0 of the first row. An empty
            // result yields 0 rather than null.
            case 3:
                Cursor cursorQuery4 = DBUtil.query(captureDaoImpl.database, roomSQLiteQuery, false, null);
                try {
                    return Integer.valueOf(cursorQuery4.moveToFirst() ? cursorQuery4.getInt(0) : 0);
                } finally {
                    cursorQuery4.close();
                    roomSQLiteQuery.release();
                }
            default:
                // Unlike kinds 0 to 3, this branch closes the cursor but keeps the query, so the
                // same callable can run call() again with its bindings intact. For kind 4 the
                // query is released in finalize instead.
                Cursor cursorQuery5 = DBUtil.query(captureDaoImpl.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "id");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "source");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "sender");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "received_at");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "body");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "body_size_bytes");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "body_hash_hex");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "status");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "backend_capture_id");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "attempts");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "last_error");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "next_retry_at");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "created_at");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursorQuery5, "sent_at");
                    ArrayList arrayList2 = new ArrayList(cursorQuery5.getCount());
                    while (cursorQuery5.moveToNext()) {
                        String string25 = cursorQuery5.getString(columnIndexOrThrow43);
                        String string26 = cursorQuery5.getString(columnIndexOrThrow44);
                        String string27 = cursorQuery5.getString(columnIndexOrThrow45);
                        Long valueOf13 = cursorQuery5.isNull(columnIndexOrThrow46) ? null : Long.valueOf(cursorQuery5.getLong(columnIndexOrThrow46));
                        Instant instant11 = Converters.toInstant(valueOf13);
                        if (instant11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        String string28 = cursorQuery5.isNull(columnIndexOrThrow47) ? null : cursorQuery5.getString(columnIndexOrThrow47);
                        int i8 = cursorQuery5.getInt(columnIndexOrThrow48);
                        String string29 = cursorQuery5.getString(columnIndexOrThrow49);
                        String string30 = cursorQuery5.isNull(columnIndexOrThrow50) ? null : cursorQuery5.getString(columnIndexOrThrow50);
                        captureStatusValueOf = string30 != null ? CaptureStatus.valueOf(string30) : null;
                        if (captureStatusValueOf == null) {
                            throw new IllegalStateException("Expected NON-NULL 'io.zalnotro.mobile.data.db.CaptureStatus', but it was NULL.");
                        }
                        String string31 = cursorQuery5.isNull(columnIndexOrThrow51) ? null : cursorQuery5.getString(columnIndexOrThrow51);
                        int i9 = cursorQuery5.getInt(columnIndexOrThrow52);
                        String string32 = cursorQuery5.isNull(columnIndexOrThrow53) ? null : cursorQuery5.getString(columnIndexOrThrow53);
                        Long valueOf14 = cursorQuery5.isNull(columnIndexOrThrow54) ? null : Long.valueOf(cursorQuery5.getLong(columnIndexOrThrow54));
                        Instant instant12 = Converters.toInstant(valueOf14);
                        Long valueOf15 = cursorQuery5.isNull(columnIndexOrThrow55) ? null : Long.valueOf(cursorQuery5.getLong(columnIndexOrThrow55));
                        Instant instant13 = Converters.toInstant(valueOf15);
                        if (instant13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Long valueOf16 = cursorQuery5.isNull(columnIndexOrThrow56) ? null : Long.valueOf(cursorQuery5.getLong(columnIndexOrThrow56));
                        arrayList2.add(new CaptureEntity(string25, string26, string27, instant11, string28, i8, string29, captureStatusValueOf, string31, i9, string32, instant12, instant13, Converters.toInstant(valueOf16)));
                    }
                    return arrayList2;
                } finally {
                    cursorQuery5.close();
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
