package app.settings

import androidx.datastore.preferences.core.MutablePreferences

// Drops the stored tenant id and marks the device as no longer activated on the server.
internal class TenantStateResetter(private val repository: PrefsRepository) {

    /**
     * Call inside an edit block so both changes commit together.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.remove(repository.tenantIdKey)
        prefs[repository.isActivatedOnServerKey] = false
    }
}
