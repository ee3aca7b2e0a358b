/*
 * Draws a journal screen from the view model's `uiState`: a period bar, an optional row of journal
 * filter chips, and then a loading, error, empty or entry-list view. User actions go back to the
 * view model through `selectPeriod`, `selectJournal` and `retry`. The screen holds no state of its
 * own, so each emitted state redraws everything from that state. Each entry becomes a card with a
 * header, an optional description, one row per line, and the entry's debit and credit totals.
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import io.zalnotro.mobile.data.remote.dto.JournalEntryDto
import io.zalnotro.mobile.data.remote.dto.JournalLineDto
import app.dashboard.formatAmount

@Composable
fun JournalScreen(
    onBack: () -> Unit,
    viewModel: JournalViewModel = hiltViewModel()
) {
    // Each new state emitted by the view model triggers a recomposition.
    val state by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = { JournalTopBar(onBack = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color(0xFF0F0F10))
        ) {
            // ── Sélecteur de période + chips ──────────────────────────────────
            PeriodBar(
                periods = state.periods,
                selectedPeriod = state.selectedPeriod,
                onSelect = viewModel::selectPeriod
            )

            // Filter chips
            if (state.journals.isNotEmpty()) {
                // The chip row appears only when at least one journal code exists. An empty list
                // hides even the "Tous" chip.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item {
                        // "Tous" is shown as selected exactly when no journal filter is set, that
                        // is, when `selectedJournal` is null.
                        JournalChip("Tous", state.selectedJournal == null) {
                            viewModel.selectJournal(null)
                        }
                    }
                    items(state.journals) { code ->
                        JournalChip(code, state.selectedJournal == code) {
                            // Tapping the chip that is already selected passes null, which clears
                            // the filter. Any other chip switches the filter to its own code.
                            viewModel.selectJournal(if (state.selectedJournal == code) null else code)
                        }
                    }
                }
            }

            // ── Contenu ───────────────────────────────────────────────────────
            when {
                // The branches are checked in order. If `isLoading` is true, the loader wins even
                // when `error` is set, and an error wins over an empty list.
                state.isLoading -> AccountingLoading()
                // The `!!` relies on the null check in this branch's condition, made on the same
                // state snapshot.
                state.error != null -> AccountingError(state.error!!, onRetry = viewModel::retry)
                state.entries.isEmpty() -> {
                    // With a journal filter active, the empty message names the selected journal
                    // code so the user sees which filter produced no entries.
                    val msg = if (state.selectedJournal == null)
                        "Aucune écriture sur cette période."
                    else
                        "Aucune écriture ${state.selectedJournal} sur cette période."
                    AccountingEmpty(msg)
                }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Entry ids serve as list keys. Compose requires these keys to be unique
                    // within the list, so two entries with the same id would fail at layout.
                    items(state.entries, key = { it.id }) { entry ->
                        JournalEntryCard(entry)
                    }
                }
            }
        }
    }
}

@Composable
private fun JournalTopBar(onBack: () -> Unit) = AccountingTopBar("Livre-journal", onBack)

/**
 * This is shared internally, so any screen that uses it gets the same dark unselected colours and
 * teal selected colours.
 */
@Composable
internal fun JournalChip(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color(0xFF18181B),
            labelColor = Color(0xFFA1A1AA),
            selectedContainerColor = Color(0xFF0E3B37),
            selectedLabelColor = Color(0xFF2DD4BF)
        )
    )
}

// ─── Carte écriture ──────────────────────────────────────────────────────────

@Composable
internal fun JournalEntryCard(entry: JournalEntryDto) {
    // The card stacks its header, description, lines and totals with 6 dp between each part, on a
    // rounded dark background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF0A0A0B), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // En-tête : numéro pièce + date
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing piece number or operation date is shown as a dash, so the header row keeps
            // its layout.
            Text(
                text = entry.pieceNumber ?: "—",
                color = Color(0xFFE6B450),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace
            )
            Text(
                text = entry.operationDate ?: "—",
                color = Color(0xFFA1A1AA),
                fontSize = 12.sp
            )
        }
        // A null or blank description produces no Text at all, rather than an empty line.
        entry.description?.takeIf { it.isNotBlank() }?.let { libelle ->
            Text(
                text = libelle,
                color = Color(0xFFE8E6E1),
                fontSize = 13.sp
            )
        }

        // Séparateur lignes
        HorizontalDivider(color = Color(0xFF1F1F23))

        // Lignes de l'écriture
        entry.lines.forEach { line ->
            JournalLineRow(line)
        }

        // Totaux
        HorizontalDivider(color = Color(0xFF1F1F23))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "Totaux",
                color = Color(0xFF71717A),
                fontSize = 11.sp
            )
            // The totals come from the entry's own `totalDebitCents` and `totalCreditCents` fields
            // and are not summed from the lines shown above. They appear as "debit / credit".
            Text(
                text = "${formatAmount(entry.totalDebitCents)} / ${formatAmount(entry.totalCreditCents)}",
                color = Color(0xFFD4D4D8),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
private fun JournalLineRow(line: JournalLineDto) {
    // Each line puts the account on the left and a single amount on the right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A weight of 1 makes the account column take all leftover width, which pushes the amount
        // text to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Compte
                Text(
                    text = line.syscohadaAccount,
                    color = Color(0xFFE6B450),
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace
                )
                // Label auxiliaire
                line.accountLabel?.takeIf { it.isNotBlank() }?.let { label ->
                    Text(
                        text = "  $label",
                        color = Color(0xFFA1A1AA),
                        fontSize = 11.sp
                    )
                }
            }
        }
        // Montant
        val isDebit = line.debitCents > 0
        // A line counts as a debit only when `debitCents` is above zero. Otherwise it shows "C"
        // with `creditCents`, so a line with 0 debit and 0 credit shows as "C" with zero. Debits
        // are drawn in green and credits in red.
        Text(
            text = (if (isDebit) "D" else "C") + "  " + formatAmount(if (isDebit) line.debitCents else line.creditCents),
            color = if (isDebit) Color(0xFF4ADE80) else Color(0xFFF87171),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
