/*
 * Stores the app PIN as a salted SHA-256 hash in a private preferences file, and keeps only in
 * memory whether this process has been unlocked. savePin and verifyPin run on the IO dispatcher
 * and set the unlocked flag when they succeed. lockSession and disablePin clear that flag.
 * isSessionExpired combines the presence of a stored hash with the flag, and pinEnabled lets
 * observers follow that presence.
 */
package app.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The app PIN, kept as a salted SHA-256 hash. A session opened by a correct PIN lasts until the
 * app is locked again.
 */
@Singleton
class PinRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("pin_lock", Context.MODE_PRIVATE)

    @Volatile private var unlocked = false

    fun isPinEnabled(): Boolean = prefs.contains(KEY_HASH)

    /**
     * Property initializers run in declaration order, so prefs must stay above this line. After
     * construction, only savePin and disablePin change this value.
     */
    private val enabled = MutableStateFlow(isPinEnabled())

    /** [isPinEnabled] as it changes with [savePin] and [disablePin]. */
    val pinEnabled: StateFlow<Boolean> = enabled

    /** True when a PIN is set and no correct PIN was entered since the last lock. */
    fun isSessionExpired(): Boolean = isPinEnabled() && !unlocked

    fun lockSession() {
        unlocked = false
    }

    suspend fun savePin(pin: String) = withContext(Dispatchers.IO) {
        // Sixteen random bytes become a 32-character hex salt, and a new one is made on every
        // save.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        prefs.edit().putString(KEY_SALT, salt).putString(KEY_HASH, hash(salt, pin)).commit()
        unlocked = true
        enabled.value = true
    }

    suspend fun verifyPin(pin: String): Boolean = withContext(Dispatchers.IO) {
        val salt = prefs.getString(KEY_SALT, null) ?: return@withContext false
        // A PIN whose hash matches the stored 64 hex characters unlocks the session. A wrong PIN
        // leaves the unlocked flag as it was.
        val ok = MessageDigest.isEqual(
            hash(salt, pin).toByteArray(),
            prefs.getString(KEY_HASH, "")!!.toByteArray(),
        )
        if (ok) unlocked = true
        ok
    }

    fun disablePin() {
        // clear() removes every key in the "pin_lock" file, the salt as well as the hash. commit()
        // writes on the calling thread.
        prefs.edit().clear().commit()
        unlocked = false
        enabled.value = false
    }

    private fun hash(salt: String, pin: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + pin).toByteArray()).toHex()

    /**
     * Each byte becomes two lowercase hex digits, with negative bytes read as unsigned: 0x0a gives
     * "0a" and -1 gives "ff".
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    private companion object {
        const val KEY_HASH = "pin_hash"
        const val KEY_SALT = "pin_salt"
    }
}
