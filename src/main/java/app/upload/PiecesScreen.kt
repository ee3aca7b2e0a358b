/*
 * Renders the pieces screen: a picker button that hands the chosen file's Uri to
 * viewModel.uploadPiece, the last upload's status, then a spinner, an error with retry, an empty
 * note or a lazy list of piece cards. State flows one way from the view model's uiState into
 * piecesContent and down to PieceCard and StatusBadge, which only read PieceDto fields and format
 * them. Snackbar text in the state, such as the messages openPiece writes, is shown once by a
 * LaunchedEffect, which then clears it through viewModel.state so the next message can appear.
 */
package app.upload

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.accounting2.AccountingEmpty
import app.accounting2.AccountingError
import app.accounting2.AccountingLoading
import app.accounting2.AccountingTopBar
import app.accounting2.DispatchTask
import app.dashboard.formatAmount
import io.zalnotro.mobile.data.remote.dto.PieceDto
import kotlinx.coroutines.flow.update

/**
 * Card for one uploaded piece: supplier, amounts, date, suggested account/category
 * and classification status.
 */
@Composable
private fun PieceCard(
    piece: PieceDto,
    onClick: () -> Unit,
) {
    // Title fallback chain: a null or blank supplier falls back to the filename, and a null
    // filename falls back to "Pièce".
    val fournisseurDisplay = piece.fournisseur?.takeIf { it.isNotBlank() }
        ?: piece.filename
        ?: "Pièce"

    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF0A0A0B), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // Fournisseur / filename
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) gives the text column all width not taken by the arrow button, keeping
            // the button pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = fournisseurDisplay,
                    color = Color(0xFFE8E6E1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                piece.libelle?.takeIf { it.isNotBlank() }?.let { libelle ->
                    Text(
                        text = libelle,
                        color = Color(0xFFA1A1AA),
                        fontSize = 11.sp,
                    )
                }
            }
            // The arrow button is the only click target. The card's Column has no click modifier,
            // so taps elsewhere on the card do nothing.
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        }

        // Amount
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column {
                // The XOF suffix is fixed, so this line always reads as XOF whatever piece.currency
                // holds.
                piece.amountXofCents?.let { amount ->
                    Text(
                        text = "${formatAmount(amount)} XOF",
                        color = Color(0xFFE8E6E1),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                val currency = piece.currency
                // The foreign-currency line shows only when currency is not exactly "XOF" and
                // amountCurrencyCents is non-null.
                if (currency != "XOF") {
                    piece.amountCurrencyCents?.let { amountCurrencyCents ->
                        val entiers = formatAmount(amountCurrencyCents / 100)
                        val centimes = (amountCurrencyCents % 100).toString().padStart(2, '0')
                        Text(
                            text = "$entiers,$centimes $currency",
                            color = Color(0xFF71717A),
                            fontSize = 11.sp,
                        )
                    }
                }
            }

            // Date
            Text(
                text = piece.operationDate ?: "—",
                color = Color(0xFFA1A1AA),
                fontSize = 12.sp,
            )
        }

        // The bottom row puts account and category on the left and the status badge on the right.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The suggested account and the category share one row. The two leading spaces in the
            // category text are the only separator between them.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Suggested account if present
                piece.compteSuggere?.takeIf { it.isNotBlank() }?.let { compte ->
                    Text(
                        text = compte,
                        color = Color(0xFFE6B450),
                        fontSize = 11.sp,
                        fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                    )
                }

                // Catégorie
                piece.categorie?.takeIf { it.isNotBlank() }?.let { categorie ->
                    Text(
                        text = "  $categorie",
                        color = Color(0xFF71717A),
                        fontSize = 11.sp,
                    )
                }
            }

            // Status badge + confidence
            StatusBadge(status = piece.status, confiance = piece.confiance)
        }
    }
}

@Composable
private fun StatusBadge(status: String?, confiance: Int?) {
    // Three known status codes get a French label and colour. Any other code is shown raw in grey,
    // and a null status shows "—".
    val (label, color) = when (status) {
        "classee_auto" -> "Classée auto" to Color(0xFF4ADE80)
        "a_valider" -> "À valider" to Color(0xFFF59E0B)
        "cancelled" -> "Annulée" to Color(0xFF71717A)
        else -> (status ?: "—") to Color(0xFFA1A1AA)
    }

    // The confidence is appended only when present. For example, "a_valider" with 87 reads "À
    // valider · 87%", while a null confidence leaves just the label.
    val display = buildString {
        append(label)
        confiance?.let { append(" · $it%") }
    }

    Text(
        text = display,
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
    )
}

@Composable
private fun pieceTopBar(onBack: () -> Unit) = AccountingTopBar("Pièces", onBack)

/** The upload button and the last upload's status, then loading, error, empty or the pieces. */
@Composable
private fun piecesContent(uiState: PiecesState, viewModel: UploadViewModel, padding: PaddingValues, pickLauncher: ManagedActivityResultLauncher<String, Uri?>) =
    Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = { pickLauncher.launch("*/*") }, enabled = !uiState.isUploading, modifier = Modifier.fillMaxWidth()) {
            Text(if (uiState.isUploading) "Dépôt en cours…" else "Déposer une pièce")
        }
        // The last upload's status reuses StatusBadge without a confidence, so it gets the same
        // labels and colours as the cards.
        uiState.lastUploadStatus?.let {
            Row { Text("Dernier dépôt : ", color = Color(0xFFA1A1AA), fontSize = 11.sp); StatusBadge(status = it, confiance = null) }
        }
        when {
            // Branch order matters. The spinner shows only while loading with no pieces yet, so a
            // reload keeps the list visible. An error then takes precedence over any list already
            // loaded, and the empty note comes last.
            uiState.isLoading && uiState.pieces.isEmpty() -> AccountingLoading()
            uiState.error != null -> AccountingError(uiState.error, onRetry = viewModel::startLoading)
            uiState.pieces.isEmpty() -> AccountingEmpty("Aucune pièce déposée.")
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keying rows by piece id keeps each card's identity when the list is replaced.
                // DispatchTask(2, viewModel, piece) supplies the card's onClick.
                items(uiState.pieces, key = { it.id }) { piece -> PieceCard(piece, DispatchTask(2, viewModel, piece)) }
            }
        }
    }

@Composable
fun PiecesScreen(
    onBack: () -> Unit,
    viewModel: UploadViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Rendering
    // reads viewModel.uiState, while the snackbar effect below writes to viewModel.state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Picks a file to upload as a new piece
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadPiece(it) }
    }

    // Show snackbar messages
    LaunchedEffect(uiState.snackbar) {
        // The effect restarts only when the snackbar value changes, so a shown message is cleared
        // and the same message posted again shows again.
        uiState.snackbar?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            // showSnackbar suspends until the message is dismissed, so the message is cleared only
            // after it has been shown. If the effect is cancelled mid-show, this line does not run
            // and the message stays set.
            viewModel.state.update { it.copy(snackbar = null) }
        }
    }

    // The Scaffold's inner padding is passed to piecesContent so the column starts below the top
    // bar.
    Scaffold(
        topBar = {
            pieceTopBar(onBack = onBack)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        piecesContent(uiState = uiState, viewModel = viewModel, padding = padding, pickLauncher = pickLauncher)
    }
}
