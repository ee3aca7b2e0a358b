/*
 * Builds the manual ledger entry screen and the themed inputs it uses. ManualEntryScreen collects
 * uiState from the view model, draws a scrolling form from its form snapshot and shows a success
 * dialog while createdPiece is non-null. Inputs display only values taken from state; edits go to
 * the view model through FieldChangeHandler, and the direction chips go through EventAction, each
 * built from the view model and a different number. A change therefore shows only after uiState
 * emits it.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

/** Filter chip for picking the direction of an entry. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DirectionChip(label: String, selected: Boolean, onClick: () -> Unit) = FilterChip(
    selected = selected,
    onClick = onClick,
    colors = FilterChipDefaults.filterChipColors(
        containerColor = Color(0xFF18181B),
        labelColor = Color(0xFFA1A1AA),
        selectedContainerColor = Color(0xFF0E3B37),
        selectedLabelColor = Color(0xFF2DD4BF),
    ),
    label = {
        Text(
            label
        )
    },
)

/**
 * Controlled, single-line, full-width field: typed text appears only if the caller passes the new
 * value back through value. The JVM method name is set to formField; Kotlin callers are
 * unaffected.
 */
@Composable
@JvmName("formField")
internal fun FormField(label: String, value: String, onValueChange: (String) -> Unit, placeholder: String, keyboardType: KeyboardType = KeyboardType.Text) =
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        placeholder = { Text(placeholder) },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color(0xFFFAFAFA),
            unfocusedTextColor = Color(0xFFE8E6E1),
            cursorColor = Color(0xFF14B8A6),
            focusedBorderColor = Color(0xFF14B8A6),
            unfocusedBorderColor = Color(0xFF27272A),
            focusedLabelColor = Color(0xFF2DD4BF),
            unfocusedLabelColor = Color(0xFF71717A),
        ),
    )

/** Dropdown over (key, label) pairs; shows the label whose key equals [selected]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormDropdown(label: String, options: List<Pair<String, String>>, selected: String, placeholder: String, onSelect: (String) -> Unit) {
    // Menu open state is local to each dropdown and kept across recompositions by remember, but
    // not saved across configuration changes.
    val expanded = remember { mutableStateOf(false) }
    // With options [("a", "Achats")] and selected "a" this is "Achats"; an unmatched or empty
    // selected gives "", so the placeholder shows. If keys repeat, the first pair wins.
    val selectedLabel: String = options.firstOrNull { option -> option.first == selected }?.second ?: ""
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { open -> expanded.value = open },
    ) {
        // Read-only, so typing is ignored; menuAnchor positions the menu against this field, and
        // tapping it toggles expanded through onExpandedChange.
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Each item reports its key, not its label, and closes the menu; the label shown above
            // changes only once the caller passes the new key back as selected.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            option.second
                        )
                    },
                    onClick = { onSelect(option.first); expanded.value = false },
                )
            }
        }
    }
}

/** Direction, amount, category, payment method, then the optional fields, the error and the submit button. */
@Composable
private fun ManualEntryContent(form: ManualEntryForm, viewModel: ManualEntryViewModel, state: ManualEntryState, padding: PaddingValues) =
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Dépense is selected whenever direction is not "recette", so an empty or unexpected
        // direction shows as an expense; exactly one chip is selected at a time.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DirectionChip("Dépense", form.direction != "recette", EventAction(viewModel, 0))
            DirectionChip("Recette", form.direction == "recette", EventAction(viewModel, 1))
        }
        // Number keyboard only; the raw text is kept as amountText.
        FormField("Montant", form.amountText, FieldChangeHandler(viewModel, 0), "0", KeyboardType.Number)
        // The category list follows direction, but form.category is not reset here: a key from the
        // other list matches nothing and the field shows its placeholder.
        val categories = if (form.direction == "recette") ManualEntryViewModel.incomeCategories else ManualEntryViewModel.expenseCategories
        FormDropdown("Catégorie", categories, form.category, "Choisir", FieldChangeHandler(viewModel, 1))
        FormDropdown("Mode de règlement", ManualEntryViewModel.paymentMethods, form.paymentMethod, "Choisir", FieldChangeHandler(viewModel, 2))
        FormField("Date", form.operationDate, FieldChangeHandler(viewModel, 3), "AAAA-MM-JJ")
        FormField("Tiers", form.counterparty, FieldChangeHandler(viewModel, 4), "Fournisseur ou client")
        FormField("Libellé", form.description, FieldChangeHandler(viewModel, 5), "Facultatif")
        FormField("Référence", form.reference, FieldChangeHandler(viewModel, 6), "Facultatif")
        // Shown only when error is non-null, between the last field and the button.
        state.error?.let { Text(it, color = Color(0xFFF87171), fontSize = 13.sp) }
        // Disabled while isSubmitting, so repeated taps cannot call submit again during a
        // submission.
        Button(onClick = viewModel::submit, enabled = !state.isSubmitting, modifier = Modifier.fillMaxWidth()) {
            SubmitButton(rememberUpdatedState(state))
        }
    }

@Composable
fun ManualEntryScreen(onBack: () -> Unit, viewModel: ManualEntryViewModel = hiltViewModel()) {
    // Each uiState emission recomposes the screen; form and the dialog read the same state value,
    // so they stay consistent.
    val state by viewModel.uiState.collectAsState()
    val form = state.form
    Scaffold(
        topBar = { ScaffoldContent(onBack).invoke(currentComposer, 0) },
    ) { paddingValues -> ManualEntryContent(form, viewModel, state, paddingValues) }
    // The dialog is present for as long as createdPiece is non-null; dismissing it calls
    // dismissSuccess, and the piece reference goes to DraftPieceNotice.
    state.createdPiece?.let { piece ->
        AlertDialog(
            onDismissRequest = viewModel::dismissSuccess,
            containerColor = Color(0xFF141416),
            title = { SavedConfirmationContent.INSTANCE.invoke(currentComposer, 0) },
            text = { DraftPieceNotice(pieceRef = piece) },
            confirmButton = { DismissibleContent(viewModel).invoke(currentComposer, 0) },
        )
    }
}
