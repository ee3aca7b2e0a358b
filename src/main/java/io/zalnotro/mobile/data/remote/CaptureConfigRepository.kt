package io.zalnotro.mobile.data.remote

import app.accounting.AccountRemoteDataSource
import app.accounting.CatalogSnapshot
import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/**
 * Fetches the capture source catalog and caches its JSON in shared
 * preferences together with the fetch time.
 */
class CaptureConfigRepository(
    context: Context,
    private val zalnotroApiClient: AccountRemoteDataSource,
) {
    private val cachePrefs: SharedPreferences =
        context.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE)

    private val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Best-effort fetch. Any exception from the request or from caching
     * the result yields `null`.
     */
    suspend fun fetchCatalog(): CatalogSnapshot? {
        val dto = try {
            zalnotroApiClient.fetchCaptureConfig()
        } catch (e: Exception) {
            // A failed request leaves the previously cached JSON and fetch time untouched.
            return null
        }
        return try {
            val wire = json.encodeToString(CaptureConfigDto.serializer(), dto)
            // JSON and timestamp go in one editor, so they are committed together. apply() writes
            // to disk asynchronously.
            cachePrefs.edit()
                .putString(KEY_CACHED_CATALOG_JSON, wire)
                .putLong(KEY_LAST_FETCH_AT_MS, System.currentTimeMillis())
                .apply()
            dto.toCatalog()
        } catch (e: Exception) {
            // An encode or cache failure also yields null, so a catalog is returned only after it
            // was queued for caching.
            null
        }
    }

    /**
     * The catalog cached by the last successful fetch. With nothing cached yet it fetches once; an
     * unreadable cache yields `null`.
     */
    suspend fun loadCachedCatalog(): CatalogSnapshot? {
        val wire = cachePrefs.getString(KEY_CACHED_CATALOG_JSON, null) ?: return fetchCatalog()
        return try {
            json.decodeFromString(CaptureConfigDto.serializer(), wire).toCatalog()
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val CACHE_PREFS_NAME = "zalnotro_capture_config_cache"
        private const val KEY_CACHED_CATALOG_JSON = "cached_catalog_json"
        private const val KEY_LAST_FETCH_AT_MS = "last_fetch_at_ms"
    }
}
