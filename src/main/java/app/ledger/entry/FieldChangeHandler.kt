package app.ledger.entry

class FieldChangeHandler(private val viewModel: ManualEntryViewModel, private val kind: Int) : Function1<String, Unit> {

    /**
     * Its kind numbering differs from FormUpdate's: 0 amount, 1 category, 2 payment method, 3
     * date, 4 counterparty, 5 description, other reference.
     */
    override operator fun invoke(it: String) = when (kind) {
    0 -> {
        viewModel.update(FormUpdate(it, 5))
    }
    1 -> {
        viewModel.update(FormUpdate(it, 2))
    }
    2 -> {
        viewModel.update(FormUpdate(it, 3))
    }
    3 -> {
        viewModel.update(FormUpdate(it, 0))
    }
    4 -> {
        viewModel.update(FormUpdate(it, 1))
    }
    5 -> {
        viewModel.update(FormUpdate(it, 4))
    }
    else -> {
        viewModel.update(FormUpdate(it, 6))
    }
}
}
