package app.settings2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The confirm actions below as one callback chosen by kind: 0 signs out, 1 deletes, 2 submits
 * [second] as text.
 */
class ClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        0 -> signOutConfirmAction(first as SettingsViewModel, second as () -> Unit, showDialog)()
        1 -> deleteConfirmAction(first as SettingsViewModel, second as () -> Unit, showDialog)()
        else -> textSubmitAction(first as (String) -> Unit, second as String, showDialog)()
    }
}

// Confirm action of the delete dialog: closes the dialog, then runs the work in the view model's scope.
fun deleteConfirmAction(
    vm: SettingsViewModel,
    onDone: () -> Unit,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    showDialog.value = false
    vm.viewModelScope.launch {
        // onDone runs only after deleteAll returns. It is skipped if deleteAll throws or the scope
        // is cancelled.
        vm.deleteAll()
        onDone()
    }
}

// Confirm action of the sign-out dialog: closes the dialog, then runs the work in the view model's scope.
fun signOutConfirmAction(
    vm: SettingsViewModel,
    onDone: () -> Unit,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    showDialog.value = false
    vm.viewModelScope.launch {
        // onDone follows signOut in the same way and is skipped on failure or cancellation.
        vm.signOut()
        onDone()
    }
}

// Passes the entered text on, then closes the dialog.
fun textSubmitAction(
    onSubmit: (String) -> Unit,
    text: String,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    onSubmit(text)
    showDialog.value = false
}
