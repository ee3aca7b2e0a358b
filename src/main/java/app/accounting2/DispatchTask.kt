package app.accounting2

import androidx.lifecycle.viewModelScope
import app.upload.OpenPieceAction
import app.upload.UploadViewModel
import io.zalnotro.mobile.data.remote.dto.PieceDto
import java.io.IOException
import kotlinx.coroutines.launch
import m4.b_2
import s4.n_2
import s4.r_2

/**
 * kind selects the branch in invoke; target and argument must match that branch's casts.
 */
class DispatchTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : kotlin.Function0<kotlin.Unit> {

    constructor(
        stream: n_2,
        channel: r_2,
    ) : this(
        kind = 3,
        target = channel,
        argument = stream,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(argument as String)
            }
            1 -> {
                (target as AccountingViewModel).selectPeriod(argument as String?)
            }
            2 -> {
                val uploadVm = target as UploadViewModel
                val piece = argument as PieceDto
                // Launched in the upload ViewModel's scope, so it is cancelled when that ViewModel
                // is cleared.
                uploadVm.viewModelScope.launch {
                    OpenPieceAction.invoke(
                        viewModel = uploadVm,
                        piece = piece,
                    )
                }
            }

            else -> {
                val stream = argument as n_2
                val channel = target as r_2
                try {
                    // The first call must succeed; later calls repeat until one returns false.
                    if (!channel.c(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (channel.c(false, this)) Unit
                } catch (e: IOException) {
                    stream.c(2, 2, e)
                    b_2.c(channel)
                    return
                } catch (e: Throwable) {
                    stream.c(3, 3, null)
                    b_2.c(channel)
                    throw e
                }
                stream.c(1, 9, null)
                b_2.c(channel)
            }
        }
    }
}
