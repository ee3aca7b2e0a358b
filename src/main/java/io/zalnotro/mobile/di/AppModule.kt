package io.zalnotro.mobile.di

import android.content.Context
import app.accounting.AuthRepository
import app.settings.PrefsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Provides the app's repositories that take a Context rather than an injected constructor. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun authRepository(@ApplicationContext context: Context): AuthRepository = AuthRepository(context)

    @Provides
    @Singleton
    fun prefsRepository(@ApplicationContext context: Context): PrefsRepository = PrefsRepository(context)
}
