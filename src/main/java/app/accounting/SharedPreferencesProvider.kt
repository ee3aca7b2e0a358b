/*
 * Opens the private file auth_prefs; the platform hands back the same cached instance for that
 * name on each call.
 */
package app.accounting

import android.content.Context
import android.content.SharedPreferences

/** The private preferences file that holds the serialized AppAuth state. */
class SharedPreferencesProvider {
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
}
