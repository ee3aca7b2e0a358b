package capture.store

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import io.zalnotro.mobile.data.db.CaptureDatabase_Impl

/**
 * Schema of the captures database (version 1) in the shape Room generates: creates, drops and
 * validates the `captures` table and its two indices. RoomOpenHelper writes the identity hash.
 */
internal class CaptureSchemaDelegate(private val database: CaptureDatabase_Impl) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `captures` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `sender` TEXT NOT NULL, " +
                "`received_at` INTEGER NOT NULL, `body` TEXT, `body_size_bytes` INTEGER NOT NULL, `body_hash_hex` TEXT NOT NULL, " +
                "`status` TEXT NOT NULL, `backend_capture_id` TEXT, `attempts` INTEGER NOT NULL, `last_error` TEXT, " +
                "`next_retry_at` INTEGER, `created_at` INTEGER NOT NULL, `sent_at` INTEGER, PRIMARY KEY(`id`))",
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_captures_status` ON `captures` (`status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_captures_body_hash_hex` ON `captures` (`body_hash_hex`)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `captures`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val columns = HashMap<String, TableInfo.Column>()
        for ((name, type, notNull) in COLUMNS) {
            columns[name] = TableInfo.Column(name, type, notNull, if (name == "id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val indices = hashSetOf(
            TableInfo.Index("index_captures_status", false, listOf("status"), listOf("ASC")),
            TableInfo.Index("index_captures_body_hash_hex", false, listOf("body_hash_hex"), listOf("ASC")),
        )
        val expected = TableInfo("captures", columns, HashSet(), indices)
        val existing = TableInfo.read(db, "captures")
        return if (expected == existing) {
            RoomOpenHelper.ValidationResult(true, null)
        } else {
            RoomOpenHelper.ValidationResult(false, "captures(io.zalnotro.mobile.data.db.CaptureEntity).\n Expected:\n$expected\n Found:\n$existing")
        }
    }

    private companion object {
        val COLUMNS = listOf(
            Triple("id", "TEXT", true), Triple("source", "TEXT", true), Triple("sender", "TEXT", true),
            Triple("received_at", "INTEGER", true), Triple("body", "TEXT", false), Triple("body_size_bytes", "INTEGER", true),
            Triple("body_hash_hex", "TEXT", true), Triple("status", "TEXT", true), Triple("backend_capture_id", "TEXT", false),
            Triple("attempts", "INTEGER", true), Triple("last_error", "TEXT", false), Triple("next_retry_at", "INTEGER", false),
            Triple("created_at", "INTEGER", true), Triple("sent_at", "INTEGER", false),
        )
    }
}
