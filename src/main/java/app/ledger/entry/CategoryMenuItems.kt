/*
 * Renders one menu item per (value, label) pair, showing only the label; each click handler gets
 * the pair's value, the change callback, the shared expanded flag and the constant 2.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.settings2.ClickHandler

@Composable
fun ColumnScope.CategoryMenuItems(categories: List<Pair<String, String>>, onCategoryChange: (String) -> Unit, expandedState: MutableState<Boolean>) {
    categories.forEach { (value, label) ->
        DropdownMenuItem(text = {
            Text(label)
        }, onClick = ClickHandler(onCategoryChange, value, expandedState, 2))
    }
}
