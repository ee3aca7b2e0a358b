/*
 * Holds one immutable snapshot of the manual entry screen's state.
 */
package app.ledger.entry

data class ManualEntryState(
    val form: ManualEntryForm,
    val isSubmitting: Boolean,
    val createdPiece: String?,
    val error: String?,
)
