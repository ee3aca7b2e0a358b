package app.journal.index

import androidx.navigation.NavOptionsBuilder
import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.remote.dto.JournalEntryDto

/**
 * Merged lambdas chosen by id. Navigation options: 3 and 15 for sign-in, 19 for the PIN lock,
 * 7, 9, 11 and 14 replace the screen left behind. List keys: 21 keys a chip by its label,
 * 23 a journal entry by its id.
 */
class ActionHandler(private val id: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (id) {
            // Sign-in and the screens after it start a fresh back stack.
            3, 15 -> (p1 as NavOptionsBuilder).popUpTo(ROOT) { inclusive = true }
            7 -> (p1 as NavOptionsBuilder).popUpTo("pin_setup") { inclusive = true }
            9 -> (p1 as NavOptionsBuilder).popUpTo("activation") { inclusive = true }
            11 -> (p1 as NavOptionsBuilder).popUpTo("sources") { inclusive = true }
            14 -> (p1 as NavOptionsBuilder).popUpTo("dashboard_web") { inclusive = true }
            // The PIN lock keeps a single copy of its screen on top.
            19 -> (p1 as NavOptionsBuilder).launchSingleTop = true
            21 -> return p1 as String
            // List key of a capture: its id.
            29 -> return (p1 as CaptureEntity).id
            23 -> return (p1 as JournalEntryDto).id
        }
        return Unit
    }

    companion object {
        /** Route of the whole navigation graph. */
        const val ROOT = "root"
    }
}
