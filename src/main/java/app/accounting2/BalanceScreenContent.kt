/*
 * Renders the balance screen from a BalanceState held in a Compose State and a BalanceViewModel
 * that receives period changes and retries. Content always shows the period bar, then exactly one
 * of loading, error, empty or the account list. The list is built by accountsListContent, which
 * adds one row per account and then the totals, and a tapped row reports the account and period
 * through onAccountClick.
 */
package app.accounting2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import io.zalnotro.mobile.data.remote.dto.BalanceAccountDto

/**
 * Holds the screen's inputs so Content can be called with only the scaffold padding.
 */
class BalanceScreenContent(
    private val viewModel: BalanceViewModel,
    private val state: State<BalanceState>,
    private val onAccountClick: (String, String) -> Unit,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        // Reading state.value during composition subscribes Content to the state, so every new
        // BalanceState recomposes this body.
        val current = state.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(
                    Color(0xFF0F0F10),
                    RectangleShape,
                ),
        ) {
            // The period bar sits outside the when, so a period can be changed while loading,
            // after an error, or on an empty list.
            PeriodBar(
                periods = current.periods,
                selectedPeriod = current.selectedPeriod,
                onSelect =
                    remember(viewModel) {
                        // remember keyed on viewModel keeps one function reference across
                        // recompositions, so PeriodBar receives the same onSelect until the view
                        // model itself changes.
                        viewModel::selectPeriod
                    },
            )
            // Copied into a local so the when branch can smart-cast it to non-null.
            val error = current.error

            // Branch order matters. Loading hides any stale error, and an error wins over an empty
            // account list.
            when {
                current.isLoading -> AccountingLoading()
                // The error text is shown as given, with retry bound once to viewModel.retry in
                // the same way as onSelect.
                error != null -> AccountingError(
                    error,
                    onRetry =
                        remember(viewModel) { viewModel::retry },
                )
                current.accounts.isEmpty() -> AccountingEmpty(
                    "Aucun compte mouvementé sur cette période.",
                )
                else ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding =
                            PaddingValues(
                                horizontal = 16.dp,
                                vertical = 8.dp,
                            ),
                        verticalArrangement =
                            Arrangement.spacedBy(8.dp),
                        content =
                            remember(
                                state,
                                onAccountClick,
                            ) {
                                // The builder lambda is created once per state object and
                                // callback; it reads state.value only when the list runs it, so a
                                // new account list is still picked up without rebuilding the
                                // lambda.
                                accountsListContent(
                                    state,
                                    onAccountClick,
                                )
                            },
                    )
            }
        }
    }
}

/** One row per account, keyed by its number, then the grand totals. */
internal fun accountsListContent(state: State<BalanceState>, onAccountClick: (String, String) -> Unit): LazyListScope.() -> Unit = {
    val accounts = state.value.accounts
    val row = BalanceAccountItemContent(accounts, state, onAccountClick)
    items(accounts.size, key = { accounts[it].account }) { with(row) { Content(it) } }
    item { with(BalanceTotalsItemContent(state)) { Content() } }
}

/** Opens the account's ledger for the period shown; "latest" stands for none. */
internal fun selectAccountAction(state: State<BalanceState>, onAccountClick: (String, String) -> Unit, balance: BalanceAccountDto): () -> Unit =
    { onAccountClick(balance.account, state.value.selectedPeriod ?: "latest") }
