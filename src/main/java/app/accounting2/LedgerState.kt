/*
 * Holds one account's ledger state: the fetched response or null, a loading flag and an optional
 * error message.
 */
package app.accounting2

import io.zalnotro.mobile.data.remote.dto.LedgerAccountResponse

data class LedgerState(
    val account: String,
    val data: LedgerAccountResponse?,
    val isLoading: Boolean,
    val error: String?,
)
