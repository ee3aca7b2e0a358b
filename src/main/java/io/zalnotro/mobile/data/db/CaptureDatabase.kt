package io.zalnotro.mobile.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's Room database: one table, `captures`. Room.databaseBuilder instantiates
 * [CaptureDatabase_Impl], the generated-code shape kept in this package.
 */
@Database(entities = [CaptureEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class CaptureDatabase : RoomDatabase() {
    abstract fun captureDao(): CaptureDao

    /** What generated code does when the database opens: keep it and start invalidation tracking. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
