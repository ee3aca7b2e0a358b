package app.accounting2

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LedgerItemRow(items: List<String>, selected: String?, onSelect: (String) -> Unit) {
    LazyRow {
        // A chip is selected by string equality. A null selection leaves every chip unselected,
        // and duplicate labels would all show as selected. Clicking reports the item even when it
        // is already selected.
        items(items) { item ->
            FilterChip(
                selected = item == selected,
                onClick = { onSelect(item) },
                label = { Text(item) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color(0xFF18181B),
                    labelColor = Color(0xFFA1A1AA),
                    selectedContainerColor = Color(0xFF3A3220),
                    selectedLabelColor = Color(0xFFE6B450),
                ),
            )
        }
    }
}
