/*
 * Implements CaptureDatabase over the single `captures` table. It builds the SQLite open helper
 * around a schema delegate and two hash strings, and registers the table with an invalidation
 * tracker. It hands out a lazily created DAO and declares no auto-migrations.
 */
package io.zalnotro.mobile.data.db

import capture.store.CaptureDaoImpl
import capture.store.CaptureSchemaDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "ConvertSecondaryConstructorToPrimary")
internal class CaptureDatabase_Impl : CaptureDatabase() {

    /**
     * The DAO is built on the first captureDao() call, and that same instance is returned for the
     * life of this database object.
     */
    private val daoInstance by lazy { CaptureDaoImpl(this) }

    override fun captureDao(): CaptureDao {
        return daoInstance
    }

    /**
     * Wipes every table.
     */
    public override fun clearAllTables() {
        // Fails fast if called on the main thread, since the delete and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // The delete runs in a transaction; because endTransaction sits in finally, a failed
            // delete is rolled back rather than left open.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `captures`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpointing first moves write-ahead log content into the main file, so VACUUM can
            // reclaim the freed pages; SQLite rejects VACUUM inside a transaction, hence the
            // check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // There are no shadow tables or views, so only changes to `captures` notify observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "captures")
    }
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, CaptureSchemaDelegate(this),
            "9347ba93adc7857db8aced35dd3fe4b6", "f6769f6395c8a6139390187b1ae85d64")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = mutableListOf()

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mutableMapOf<Class<*>, List<Class<*>>>().apply {
            // CaptureDao maps to an empty list, meaning it declares no required type converters.
            put(CaptureDao::class.java, emptyList<Class<*>>())
        }
}
