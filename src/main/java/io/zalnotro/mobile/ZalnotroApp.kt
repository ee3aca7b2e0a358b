package io.zalnotro.mobile

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ZalnotroApp : Hilt_ZalnotroApp()
