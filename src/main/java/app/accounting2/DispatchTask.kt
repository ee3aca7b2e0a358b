/*
 * Packs one of three deferred actions, chosen by kind, with its target and argument, so it can run
 * later as a no-argument callback.
 */
package app.accounting2

import androidx.lifecycle.viewModelScope
import app.upload.UploadViewModel
import app.upload.openPiece
import io.zalnotro.mobile.data.remote.dto.PieceDto
import kotlinx.coroutines.launch

class DispatchTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : kotlin.Function0<kotlin.Unit> {

    override fun invoke() {
        // Kinds other than 0, 1 and 2 do nothing, and a target or argument of the wrong type makes
        // the cast throw.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(argument as String)
            }
            1 -> {
                (target as JournalViewModel).selectJournal(argument as String?)
            }
            2 -> {
                val uploadVm = target as UploadViewModel
                val piece = argument as PieceDto
                // Launched in the view model's scope, so invoke returns before openPiece finishes.
                uploadVm.viewModelScope.launch {
                    uploadVm.openPiece(piece)
                }
            }
        }
    }
}
