/*
 * Represents one field edit as a form-to-form function that the view model applies inside its
 * state update, returning a copy with a single field replaced.
 */
package app.ledger.entry

/**
 * kind picks the field: 0 date, 1 counterparty, 2 category, 3 payment method, 4 description, 5
 * amount, 7 direction, any other value reference.
 */
class FormUpdate(private val value: String, private val kind: Int) : Function1<ManualEntryForm, ManualEntryForm> {

    override operator fun invoke(form: ManualEntryForm): ManualEntryForm {
        return when (kind) {
    0 -> {
        form.copy(operationDate = value)
    }
    1 -> {
        form.copy(counterparty = value)
    }
    2 -> {
        form.copy(category = value)
    }
    3 -> {
        form.copy(paymentMethod = value)
    }
    4 -> {
        form.copy(description = value)
    }
    5 -> {
        // Only digits survive, so "1 500,00" becomes "150000".
        form.copy(amountText = value.filter { candidate -> candidate.isDigit() })
    }
    7 -> {
        form.copy(direction = value)
    }
    else -> {
        form.copy(reference = value)
    }
}
    }
}
