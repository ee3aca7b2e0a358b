/*
 * Joins any arguments with spaces and logs them through Timber at the priority named by each
 * method.
 */
package app.logging

import timber.log.Timber

/** Logging facade over Timber; the call sites pass no message, so their arguments are logged as given. */
object Logger {
    fun debug(vararg args: Any?) = Timber.d(args.joinToString(" "))
    fun verbose(vararg args: Any?) = Timber.v(args.joinToString(" "))
    fun error(vararg args: Any?) = Timber.e(args.joinToString(" "))
    fun info(vararg args: Any?) = Timber.i(args.joinToString(" "))
    fun warn(vararg args: Any?) = Timber.w(args.joinToString(" "))
    /**
     * logState joins with ", " instead and prefixes the text with "state: ".
     */
    fun logState(vararg args: Any?) = Timber.d("state: %s", args.joinToString(", "))
}
