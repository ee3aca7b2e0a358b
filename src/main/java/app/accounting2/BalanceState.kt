/*
 * Holds one snapshot of the balance screen: periods, chosen period, account rows, cent totals,
 * loading and error.
 */
package app.accounting2

import io.zalnotro.mobile.data.remote.dto.BalanceAccountDto

data class BalanceState(
    val periods: List<String>,
    val selectedPeriod: String?,
    val accounts: List<BalanceAccountDto>,
    val totalDebitCents: Long,
    val totalCreditCents: Long,
    val isLoading: Boolean,
    val error: String?,
)
