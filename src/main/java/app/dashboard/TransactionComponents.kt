/*
 * Draws one transaction as a dark rounded card: a date and provider header, a type badge with
 * counterparty, an optional italic label, and a footer holding fees, balance and the signed
 * amount. TransactionCard reads only the TransactionDto passed in. The private TypeBadge turns a
 * type code into a label, and formatAmount groups the digits of every amount shown. Optional
 * fields are checked before their Text is emitted, so missing data removes rows instead of leaving
 * them empty.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.zalnotro.mobile.data.remote.dto.TransactionDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * One shared formatter serves every card, since DateTimeFormatter is immutable and thread-safe.
 */
val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

@Composable
fun TransactionCard(tx: TransactionDto, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF0A0A0B), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // occurredAt is used whenever it is non-null. firstSeenAt is used only when occurredAt
            // is null, so a blank occurredAt still yields the dash.
            val rawDate = (tx.occurredAt ?: tx.firstSeenAt)
            val dateStr = if (rawDate.isNullOrBlank()) "—" else try {
                // Parsing expects an ISO local date-time with no offset. Text carrying an offset
                // or zone suffix throws, and the catch shows the raw string unchanged.
                LocalDateTime.parse(rawDate).format(dateTimeFormatter)
            } catch (_: DateTimeParseException) {
                rawDate
            }
            Text(dateStr, color = Color(0xFFD4D4D8), fontSize = 13.sp)
            ProviderBadge(provider = tx.provider)
        }

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            TypeBadge(type = tx.transactionType)
            // A blank name or identifier is dropped before joining, so the card shows the name
            // alone, the identifier alone, or both separated by a middle dot.
            val joinedCounterparty = listOfNotNull(tx.counterpartyName?.takeIf(String::isNotBlank), tx.counterpartyIdentifier?.takeIf(String::isNotBlank)).joinToString(" · ")
            // With both parts missing, the joined string is empty and becomes null, so no
            // counterparty Text is emitted.
            val counterparty = joinedCounterparty.ifBlank { null }
            if (counterparty != null) {
                Text(counterparty, modifier = Modifier.padding(start = 8.dp), color = Color(0xFFFAFAFA), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }

        tx.libelle?.takeIf(String::isNotBlank)?.let {
            Text(it, color = Color(0xFFA1A1AA), fontSize = 12.sp, fontStyle = FontStyle.Italic)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // Fees (seulement si > 0)
                val fees = tx.feesCents?.takeIf { it > 0 }
                val currency = tx.currency

                if (fees != null) {
                    Text(
                        "Frais : ${formatAmount(fees)} $currency",
                        color = Color(0xFFA1A1AA),
                        fontSize = 11.sp,
                    )
                }

                // Balance after (seulement si présent)
                val balanceAfter = tx.balanceAfterCents
                // Unlike fees, a zero or negative balance is still shown; only null hides it.
                if (balanceAfter != null) {
                    Text(
                        "Solde : ${formatAmount(balanceAfter)} $currency",
                        color = Color(0xFFA1A1AA),
                        fontSize = 11.sp,
                    )
                }
            }

            // Déterminer si le montant est un débit ou crédit
            val isDebit = tx.transactionType in setOf(
                "transfert_envoye", "paiement_marchand", "retrait_agent", "retrait", "frais",
                "fee", "transfer_out", "merchant_payment", "cash_out",
            )
            // Any type outside the debit set, including unrecognised codes, is drawn as a green
            // credit. For example, cash_out with amountCents 150000 shows a red "-150 000"
            // followed by the currency.
            val sign = if (isDebit) "-" else "+"
            Text(
                "$sign${formatAmount(tx.amountCents)} ${tx.currency}",
                color = if (isDebit) Color(0xFFF87171) else Color(0xFF4ADE80),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
private fun TypeBadge(type: String) {
    // French and English codes map to the same label, and cash_out shares "Retrait" with retrait.
    // An unmatched code is shown as it is.
    val label = when (type) {
        "transfert_envoye", "transfer_out" -> "Transfert envoyé"
        "transfert_recu", "transfer_in" -> "Transfert reçu"
        "depot_recu" -> "Dépôt reçu"
        "depot_agent" -> "Dépôt agent"
        "retrait" -> "Retrait"
        "retrait_agent" -> "Retrait agent"
        "paiement_marchand", "merchant_payment" -> "Paiement marchand"
        "recharge" -> "Recharge"
        "frais", "fee" -> "Frais"
        "cash_out" -> "Retrait"
        "deposit" -> "Dépôt"
        "inconnu" -> "Inconnu"
        else -> type
    }
    Text(
        label,
        modifier = Modifier
            .background(Color(0xFF18181B), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = Color(0xFFD4D4D8),
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Adds a space every three digits counting from the right, e.g. 1234567 gives "1 234 567" and
 * -123456 gives "-123 456". Strings of three characters or fewer are returned unchanged. No
 * division by 100 is done here.
 */
fun formatAmount(cents: Long): String {
    val digits = cents.toString()
    if (digits.length <= 3) return digits
    // The sign is stripped before chunking so it never counts as a digit. For -1234, "1234"
    // reversed is "4321", which chunks into "432" and "1", joins to "432 1", reverses to "1 234",
    // and then gets the "-" prepended.
    return (if (cents < 0) "-" else "") + digits.removePrefix("-").reversed().chunked(3).joinToString(" ").reversed()
}
