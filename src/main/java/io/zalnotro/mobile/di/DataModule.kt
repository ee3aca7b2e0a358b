package io.zalnotro.mobile.di

import android.content.Context
import androidx.room.Room
import app.accounting.AccountRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.zalnotro.mobile.data.db.CaptureDao
import io.zalnotro.mobile.data.db.CaptureDatabase
import io.zalnotro.mobile.data.remote.CaptureConfigRepository
import javax.inject.Singleton

/** Provides the data layer: the captures database and its DAO, and the capture-config repository. */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun captureDatabase(@ApplicationContext context: Context): CaptureDatabase =
        Room.databaseBuilder(context, CaptureDatabase::class.java, "captures.db").build()

    @Provides
    fun captureDao(database: CaptureDatabase): CaptureDao = database.captureDao()

    @Provides
    @Singleton
    fun captureConfigRepository(
        @ApplicationContext context: Context,
        api: AccountRemoteDataSource,
    ): CaptureConfigRepository = CaptureConfigRepository(context, api)
}
