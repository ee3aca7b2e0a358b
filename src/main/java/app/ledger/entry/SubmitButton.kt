/*
 * Shows "Enregistrer", or "Enregistrement…" while the observed state's isSubmitting is true,
 * recomposing when that state changes.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun RowScope.SubmitButton(stateHolder: State<ManualEntryState>) {
    Text(if (stateHolder.value.isSubmitting) "Enregistrement…" else "Enregistrer")
}
