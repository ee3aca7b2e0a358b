/*
 * Shows the selected payment title in a read-only outlined field that anchors an exposed dropdown
 * listing the given pairs through CategoryMenuItems. One expanded flag is shared by the trailing
 * icon content, the menu, its dismissal and each menu item.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.PaymentMethodDropdown(title: String, label: String, placeholder: String, expandedState: MutableState<Boolean>, categories: List<Pair<String, String>>, onCategoryChange: (String) -> Unit) {
    // With readOnly set and an empty onValueChange, typing never alters the text; it changes only
    // when the caller passes a new title, and menuAnchor ties the menu's position to this field.
    OutlinedTextField(value = title, onValueChange = {}, readOnly = true, label = {
        LabelContent(label).invoke(currentComposer, 0)
    }, trailingIcon = {
        FlagSwitchContent(expandedState).invoke(currentComposer, 0)
    }, modifier = Modifier.fillMaxWidth().menuAnchor(), placeholder = {
        ColoredLabelContent(placeholder).invoke(currentComposer, 0)
    }, singleLine = true, colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color(0xFFFAFAFA), unfocusedTextColor = Color(0xFFE8E6E1), focusedBorderColor = Color(0xFF14B8A6), unfocusedBorderColor = Color(0xFF27272A), focusedLabelColor = Color(0xFF2DD4BF), unfocusedLabelColor = Color(0xFF71717A)))
    // Dismissal sets the shared flag false.
    ExposedDropdownMenu(expanded = expandedState.value, onDismissRequest = {
        expandedState.value = false
    }) {
        CategoryMenuItems(categories, onCategoryChange, expandedState)
    }
}
