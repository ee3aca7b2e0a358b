package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.zalnotro.mobile.data.remote.dto.LedgerMovementDto

class LedgerMovementItem(private val movements :List<LedgerMovementDto>):@Composable (LazyItemScope, Int)->Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid index into movements, or this throws.
        val movement = movements[index]
        LedgerMovementCard(movement)
    }
}
