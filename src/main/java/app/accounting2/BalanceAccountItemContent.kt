/*
 * Renders one lazy-list row by passing the balance at index and a remembered click handler to
 * BalanceAccountCard.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import io.zalnotro.mobile.data.remote.dto.BalanceAccountDto

class BalanceAccountItemContent(
    private val balances: List<BalanceAccountDto>,
    private val state: State<BalanceState>,
    private val onAccountClick: (String, String) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {

        // An index outside balances throws IndexOutOfBoundsException.
        val balance = balances[index]

        // The handler is rebuilt only when a key changes; because the key is the State holder
        // rather than its value, new state values alone keep the same handler.
        val onClick = remember(
            state,
            onAccountClick,
            balance
        ) {
            selectAccountAction(
                state,
                onAccountClick,
                balance
            )
        }

        BalanceAccountCard(
            balance,
            onClick
        )
    }
}
