package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AccountItemContent(
    private val state: MutableState<BalanceState>,
) {
    /**
     * Reads state.value during composition, so the totals recompose whenever that state changes.
     */
    @Composable
    fun LazyItemScope.Content() {
        BalanceUi.composeBalanceTotals(
            state.value.totalDebitCents,
            state.value.totalCreditCents,
        )
    }
}
