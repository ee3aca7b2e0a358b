/*
 * Displays one account's ledger from the LedgerAccountResponse in LedgerViewModel's state: a
 * header with label, period and opening balance, a totals block, then one card per movement.
 * LedgerScreen collects that state and shows the spinner, the error text or these three parts, in
 * that order of priority. Sides are shown as D or C; the sens strings of the response decide the
 * header and totals sides, while each card infers its side from the signs of its amounts.
 */
package app.accounting2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import io.zalnotro.mobile.data.remote.dto.LedgerAccountResponse
import io.zalnotro.mobile.data.remote.dto.LedgerMovementDto
import app.dashboard.formatAmount

/**
 * Lists the movements in the order received; with no movements the list is empty and draws
 * nothing.
 */
@Composable
internal fun LedgerContent(response: LedgerAccountResponse) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so rows are identified by their position.
        items(response.movements) { movement ->
            LedgerMovementCard(movement)
        }
    }
}

/**
 * Rounded summary card where each optional field adds its own line only when present.
 */
@Composable
internal fun LedgerHeader(response: LedgerAccountResponse) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF141416), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A null or blank label is dropped rather than drawn as an empty line.
        response.accountLabel?.takeIf { it.isNotBlank() }?.let { label ->
            Text(text = label, color = Color(0xFFE8E6E1), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
        // The period goes through formatPeriod, so "2024-03" reads "Mars 2024" and any other form
        // is shown raw.
        response.fiscalPeriod?.let { period ->
            Text(text = formatPeriod(period), color = Color(0xFFA1A1AA), fontSize = 12.sp)
        }
        // Opening balance row: label on the left, side and amount on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "À-nouveaux",
                color = Color(0xFF71717A),
                fontSize = 11.sp,
            )
            // Only the exact lowercase "debit" shows D. Null or any other value falls back to C.
            // The amount is shown as received, without taking its absolute value.
            val openDebit = response.openingSens == "debit"
            Text(
                text = (if (openDebit) "D" else "C") + "  " + formatAmount(response.openingCents),
                color = Color(0xFFD4D4D8),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * One movement: piece number and date on top, an optional description, then the movement amount
 * and the running balance.
 */
@Composable
internal fun LedgerMovementCard(dto: LedgerMovementDto) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF0A0A0B), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A missing piece number or date shows a dash, so both sides of the row keep their
            // place.
            Text(
                text = dto.pieceNumber ?: "—",
                color = Color(0xFFE6B450),
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            Text(
                text = dto.date ?: "—",
                color = Color(0xFFA1A1AA),
                fontSize = 11.sp,
            )
        }
        // A blank description is skipped, so the card doesn't leave an empty gap.
        dto.description?.takeIf { it.isNotBlank() }?.let { description ->
            Text(text = description, color = Color(0xFFE8E6E1), fontSize = 12.sp)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Any positive debit decides the side, so a movement with both debit and credit shows
            // only the debit. With no positive debit the credit is shown, so a zero movement reads
            // "C  0".
            val isDebit = dto.debitCents > 0
            val amount = if (isDebit) dto.debitCents else dto.creditCents
            Text(
                text = (if (isDebit) "D" else "C") + "  " + formatAmount(amount),
                color = if (isDebit) Color(0xFF4ADE80) else Color(0xFFF87171),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // Zero counts as debit, so an empty balance reads "Solde D". A negative balance is
            // credit and its magnitude is shown: -1250 shows as "Solde C" with 1250.
            val runningDebit = dto.runningBalanceCents >= 0
            val absBalance = if (dto.runningBalanceCents < 0) -dto.runningBalanceCents else dto.runningBalanceCents
            Text(
                text = "Solde " + (if (runningDebit) "D" else "C") + " " + formatAmount(absBalance),
                color = Color(0xFF71717A),
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Closing block: total debit and credit side by side, then the closing balance with its side.
 */
@Composable
internal fun LedgerTotals(response: LedgerAccountResponse) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF141416), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The divider is the first child, so it sits at the top of the totals block.
        HorizontalDivider(color = Color(0xFF1F1F23))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Both totals are shown without a side letter, each after its own label.
            Text(
                text = "Débit " + formatAmount(response.totalDebitCents),
                color = Color(0xFFE8E6E1),
                fontSize = 13.sp,
            )
            Text(
                text = "Crédit " + formatAmount(response.totalCreditCents),
                color = Color(0xFFE8E6E1),
                fontSize = 13.sp,
            )
        }
        // Mirrors the opening row of the header, with larger bold text for the closing amount.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Solde de clôture",
                color = Color(0xFF71717A),
                fontSize = 11.sp,
            )
            // Same exact "debit" match as the opening balance, and the colour follows it: green
            // for debit, red for everything else.
            val balanceDebit = response.balanceSens == "debit"
            // balanceCents is shown as received; a balanceSens other than "debit", such as
            // "credit" or null, reads C in red.
            Text(
                text = (if (balanceDebit) "D" else "C") + "  " + formatAmount(response.balanceCents),
                color = if (balanceDebit) Color(0xFF4ADE80) else Color(0xFFF87171),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * The view model comes from Hilt by default, and its state drives both the title and the body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LedgerScreen(
    onBack: () -> Unit,
    viewModel: LedgerViewModel = hiltViewModel()
) {
    // Each new state emitted by the view model recomposes the whole scaffold, title included.
    val state by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.account) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        val current = state
        // Copied to a local so the data != null branch can smart-cast it.
        val data = current.data
        // A plain Column rather than a list; only LedgerContent inside it scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The first true branch wins: loading hides any error or data, and error hides data.
            // If none is true, the column stays empty.
            when {
                // The spinner sits at the top start of the column rather than being centred.
                current.isLoading -> CircularProgressIndicator()
                // The error string is shown as is, with no retry action on this screen.
                current.error != null -> Text(text = current.error)
                data != null -> {
                    // Header and totals sit above the list, and the list fills only the height
                    // left below them.
                    LedgerHeader(data)
                    // Totals are drawn before the movements, so they stay above the list instead
                    // of after the last card.
                    LedgerTotals(data)
                    LedgerContent(data)
                }
            }
        }
    }
}
