package app.settings

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import java.util.UUID

class PrefsRepository(val context: Context) {

    /**
     * Key names are the persisted identifiers, so renaming one leaves earlier stored values
     * unreadable.
     */
    val smsSendersEnabledKey = stringSetPreferencesKey("sms_senders_enabled")
    val notifPackagesEnabledKey = stringSetPreferencesKey("notif_packages_enabled")
    val hasConfiguredSourcesKey = booleanPreferencesKey("has_configured_sources")
    val filterRejectedPromotionalKey = intPreferencesKey("filter_rejected_promotional")
    val filterRejectedNonTransactionalKey = intPreferencesKey("filter_rejected_non_transactional")
    val seenLinesKey = stringSetPreferencesKey("seen_lines")
    val trackedSubscriptionIdKey = intPreferencesKey("tracked_subscription_id")
    val deviceIdKey = stringPreferencesKey("device_id")
    val tenantIdKey = stringPreferencesKey("tenant_id")
    val isActivatedOnServerKey = booleanPreferencesKey("is_activated_on_server")

    // Each flow selects its field by the index understood by PreferenceFieldCollector.
    val smsSendersFlow: PreferenceFlow<Set<String>> = PreferenceFlow(context.dataStore.data, this, 0)
    /**
     * Index 9 reaches the else branch, so this flow emits null until a tenant id is stored.
     */
    val tenantIdFlow: PreferenceFlow<String?> = PreferenceFlow(context.dataStore.data, this, 9)
    val activatedOnServerFlow: PreferenceFlow<Boolean> = PreferenceFlow(context.dataStore.data, this, 1)
    val notifPackagesFlow: PreferenceFlow<Set<String>> = PreferenceFlow(context.dataStore.data, this, 2)
    val hasConfiguredSourcesFlow: PreferenceFlow<Boolean> = PreferenceFlow(context.dataStore.data, this, 3)
    val filterRejectedPromotionalFlow: PreferenceFlow<Int> = PreferenceFlow(context.dataStore.data, this, 4)
    val filterRejectedNonTransactionalFlow: PreferenceFlow<Int> = PreferenceFlow(context.dataStore.data, this, 5)
    val seenLinesFlow: PreferenceFlow<Set<String>> = PreferenceFlow(context.dataStore.data, this, 6)
    val trackedSubscriptionIdFlow: PreferenceFlow<Int> = PreferenceFlow(context.dataStore.data, this, 7)

    init {
        PreferenceFlow<String>(context.dataStore.data, this, 8)
    }

    // Returns the stored device id, generating and persisting a new UUID when none is set or it is blank.
    suspend fun getDeviceId(): String {
        // Fast path: an existing id is returned without a write.
        val existing = context.dataStore.data.first()[deviceIdKey]
        if (!existing.isNullOrBlank()) return existing
        var id = ""
        // Edits run one at a time, so a concurrent caller may have stored an id since the read
        // above. Checking again here makes both callers return the same id.
        context.dataStore.edit { prefs ->
            var stored = prefs[deviceIdKey]
            if (stored.isNullOrBlank()) {
                stored = UUID.randomUUID().toString()
                prefs[deviceIdKey] = stored
            }
            id = stored
        }
        // Set inside the edit block, which has finished by the time edit returns.
        return id
    }

    /** Records a successful activation: the account's tenant and the activated flag, together. */
    suspend fun setActivated(tenantId: String) {
        context.dataStore.edit { it[tenantIdKey] = tenantId; it[isActivatedOnServerKey] = true }
    }

    /** Set once the user has been through the sources screen; start routing then skips it. */
    suspend fun setHasConfiguredSources() {
        context.dataStore.edit { it[hasConfiguredSourcesKey] = true }
    }
    /** The SIM line whose SMS are captured (-1: every line). */
    suspend fun setTrackedSubscriptionId(id: Int) {
        context.dataStore.edit { it[trackedSubscriptionIdKey] = id }
    }

    /** Adds the given SIM lines (subscription ids) to those seen on this device. */
    suspend fun addSeenLines(ids: Set<String>) {
        context.dataStore.edit { it[seenLinesKey] = (it[seenLinesKey] ?: emptySet()) + ids }
    }

}

// Source toggles, applied inside an edit block: each adds or removes one id of its string set.
fun MutablePreferences.setSmsSourceEnabled(prefs: PrefsRepository, id: String) { this[prefs.smsSendersEnabledKey] = this[prefs.smsSendersEnabledKey].orEmpty() + id }
fun MutablePreferences.setSmsSourceDisabled(prefs: PrefsRepository, id: String) { this[prefs.smsSendersEnabledKey] = this[prefs.smsSendersEnabledKey].orEmpty() - id }
fun MutablePreferences.setNotifSourceEnabled(prefs: PrefsRepository, id: String) { this[prefs.notifPackagesEnabledKey] = this[prefs.notifPackagesEnabledKey].orEmpty() + id }
fun MutablePreferences.setNotifSourceDisabled(prefs: PrefsRepository, id: String) { this[prefs.notifPackagesEnabledKey] = this[prefs.notifPackagesEnabledKey].orEmpty() - id }
