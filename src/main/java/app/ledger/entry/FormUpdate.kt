package app.ledger.entry

/**
 * kind picks the field: 0 date, 1 counterparty, 2 category, 3 payment method, 4 description, 5
 * amount, 7 direction, any other value reference.
 */
class FormUpdate(private val value: String, private val kind: Int) : Function1<ManualEntryForm, ManualEntryForm> {

    override operator fun invoke(it: ManualEntryForm): ManualEntryForm {
        return when (kind) {
    0 -> {
        it.copy(operationDate = value)
    }
    1 -> {
        it.copy(counterparty = value)
    }
    2 -> {
        it.copy(category = value)
    }
    3 -> {
        it.copy(paymentMethod = value)
    }
    4 -> {
        it.copy(description = value)
    }
    5 -> {
        // Keeps digits only, so "1 500,50" becomes "150050".
        it.copy(amountText = value.filter { candidate -> candidate.isDigit() })
    }
    7 -> {
        it.copy(direction = value)
    }
    else -> {
        it.copy(reference = value)
    }
}
    }
}
