/*
 * Gives every Context a shared Preferences DataStore whose disk work runs on the supervised IO
 * scope below.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Preferences store runs its IO on a supervised IO scope.
private val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * The delegate keeps one store per process for this file name, so no other DataStore may open it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "sms_forwarder_prefs",
    scope = dataStoreScope,
)
