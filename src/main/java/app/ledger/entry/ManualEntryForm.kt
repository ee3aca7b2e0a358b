/*
 * Holds the raw text of every manual entry field.
 */
package app.ledger.entry

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The default date is computed per instance as today in yyyy-MM-dd.
 */
data class ManualEntryForm(
    val direction: String = "depense",

    val amountText: String = "",

    val category: String = "",

    val paymentMethod: String = "especes",

    val operationDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),

    val counterparty: String = "",

    val description: String = "",

    val reference: String = ""
)
