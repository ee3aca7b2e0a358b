/*
 * Shows the grand debit and credit totals as the last item of the balance list, read from the
 * shared state rather than passed in.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BalanceTotalsItemContent(
    private val state: State<BalanceState>,
) {
    /**
     * Reads state.value during composition, so the totals recompose whenever that state changes.
     */
    @Composable
    fun LazyItemScope.Content() {
        BalanceTotals(
            state.value.totalDebitCents,
            state.value.totalCreditCents,
        )
    }
}
