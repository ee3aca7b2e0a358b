/*
 * Forwards a field's new text to the view model as a FormUpdate.
 */
package app.ledger.entry

class FieldChangeHandler(private val viewModel: ManualEntryViewModel, private val kind: Int) : Function1<String, Unit> {

    /**
     * Kinds are remapped, e.g. 0 to 5 (amount) and 3 to 0 (date); no kind yields 7, so direction
     * is never set through this handler.
     */
    override operator fun invoke(value: String) = when (kind) {
    0 -> {
        viewModel.update(FormUpdate(value, 5))
    }
    1 -> {
        viewModel.update(FormUpdate(value, 2))
    }
    2 -> {
        viewModel.update(FormUpdate(value, 3))
    }
    3 -> {
        viewModel.update(FormUpdate(value, 0))
    }
    4 -> {
        viewModel.update(FormUpdate(value, 1))
    }
    5 -> {
        viewModel.update(FormUpdate(value, 4))
    }
    else -> {
        viewModel.update(FormUpdate(value, 6))
    }
}
}
