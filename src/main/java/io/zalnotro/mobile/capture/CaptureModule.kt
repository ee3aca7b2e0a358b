package io.zalnotro.mobile.capture

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import repository.CaptureRepository
import storage.CaptureRepositoryImpl

/** Capture storage: the Room-backed repository. */
@Module
@InstallIn(SingletonComponent::class)
abstract class CaptureModule {
    @Binds
    abstract fun captureRepository(impl: CaptureRepositoryImpl): CaptureRepository
}
