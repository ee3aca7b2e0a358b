package app.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.zalnotro.mobile.data.remote.dto.TransactionDto

/**
 * Rendu d'un item de transaction pour la [LazyColumn] du tableau de bord.
 */
internal class TransactionItem(private val transactions: List<TransactionDto>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within transactions; a larger index throws IndexOutOfBoundsException.
        TransactionCard(transactions[index])
    }
}
