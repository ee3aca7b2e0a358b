package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.zalnotro.mobile.data.remote.dto.LedgerMovementDto

class LedgerMovementItem(private val movements :List<LedgerMovementDto>):@Composable (LazyItemScope, Int)->Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 must be a valid index into movements, or this throws.
        val item = movements[p2]
        LedgerMovementCard(item)
    }
}
