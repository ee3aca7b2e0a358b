/*
 * Wraps a ledger account as lazy-list item content that composes LedgerTotals for it and ignores
 * the item scope.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.zalnotro.mobile.data.remote.dto.LedgerAccountResponse

class LedgerAccountSummary(private val account: LedgerAccountResponse) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = LedgerTotals(response = account)
}
