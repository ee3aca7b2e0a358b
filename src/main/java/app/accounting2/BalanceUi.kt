/*
 * Draws the trial balance screen in Jetpack Compose. BalanceScreen gets its view model from Hilt,
 * collects its state flow and passes the resulting State holder, the view model and the ledger
 * callback to BalanceScreenContent, which fills the Scaffold body under a top bar.
 * BalanceAccountCard shows one account's debit, credit and net balance, and BalanceTotals shows
 * the grand totals with an equality check. Amounts arrive as Long cents and are shown through
 * formatAmount.
 */
package app.accounting2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import io.zalnotro.mobile.data.remote.dto.BalanceAccountDto
import app.dashboard.formatAmount

/**
 * onOpenLedger receives an account and an optional period, and the view model defaults to an
 * instance provided by Hilt.
 */
@Composable
fun BalanceScreen(
    onBack: () -> Unit,
    onOpenLedger: (account: String, period: String?) -> Unit,
    viewModel: BalanceViewModel = hiltViewModel(),
) {
    // Kept as the State holder rather than unwrapped, so the holder itself is handed down and each
    // new flow emission updates it.
    val state = viewModel.stateFlow.collectAsState()

    // The Scaffold passes its inner padding to the content lambda so the body is laid out below
    // the top bar.
    Scaffold(
        topBar = { BalanceTopBar(onBack) },
        content = { padding -> BalanceScreenContent(viewModel, state, onOpenLedger).Content(padding) },
    )
}

@Composable
private fun BalanceTopBar(onBack: () -> Unit) = AccountingTopBar("Balance", onBack)

/**
 * The whole card is the click target, so onClick fires from anywhere inside it, amounts included.
 */
@Composable
internal fun BalanceAccountCard(
    dto: BalanceAccountDto,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area and ripple cover the padded edge of the
    // card too.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(Color(0xFF0A0A0B), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Compte + libellé.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = dto.account,
                    color = Color(0xFFE6B450),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace,
                )
                // A null, empty or whitespace-only label is skipped; otherwise two leading spaces
                // separate it from the account code on the same line.
                dto.accountLabel?.takeIf { it.isNotBlank() }?.let { libelle ->
                    Text(
                        text = "  $libelle",
                        color = Color(0xFFE8E6E1),
                        fontSize = 13.sp,
                    )
                }
            }
        }
        // Totaux débit / crédit.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Débit ${formatAmount(dto.totalDebitCents)}",
                color = Color(0xFFA1A1AA),
                fontSize = 12.sp,
            )
            Text(
                text = "Crédit ${formatAmount(dto.totalCreditCents)}",
                color = Color(0xFFA1A1AA),
                fontSize = 12.sp,
            )
        }
        // Solde net.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Solde",
                color = Color(0xFF71717A),
                fontSize = 11.sp,
            )
            // Only the exact string debit counts as a debit balance; any other value, null
            // included, shows as C in red.
            val isDebit = dto.balanceSens == "debit"
            // balanceCents is shown as given; the direction is carried only by the D or C prefix
            // and the colour.
            Text(
                text = "${if (isDebit) "D" else "C"}  ${formatAmount(dto.balanceCents)}",
                color = if (isDebit) Color(0xFF4ADE80) else Color(0xFFF87171),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Compares only the two figures it is given and does no summing of its own.
 */
@Composable
internal fun BalanceTotals(debitCents: Long, creditCents: Long) {
    // Exact cent comparison: 150000 against 149999 differs by one cent and already shows the
    // warning.
    val equal = debitCents == creditCents
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFF141416), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Totaux généraux",
            color = Color(0xFFE6B450),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp,
        )
        Divider(color = Color(0xFF1F1F23))

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Débit ${formatAmount(debitCents)}",
                color = Color(0xFFE8E6E1),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = "Crédit ${formatAmount(creditCents)}",
                color = Color(0xFFE8E6E1),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Text and colour both switch on the single equal flag, green when both sides match.
        Text(
            text = if (equal) "Balance équilibrée" else "Écart débit/crédit — à examiner",
            color = if (equal) Color(0xFF4ADE80) else Color(0xFFF87171),
            fontSize = 11.sp,
        )
    }
}
