/*
 * Shared building blocks for the accounting screens: a period selector row, a top bar, and
 * full-screen loading, error and empty states, plus helpers that turn a result class name into a
 * message and a "YYYY-MM" period into a label. Screens show PeriodBar above exactly one of the
 * state composables, and the view models feed errorMessage with result::class.simpleName.
 */
package app.accounting2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.ScreenCallback

/**
 * Draws the periods as a horizontal scrolling row; a choice goes to onSelect and is shown as
 * selected only once the caller passes a new selectedPeriod.
 */
@Composable
fun PeriodBar(
    periods: List<String>,
    selectedPeriod: String?,
    onSelect: (String) -> Unit,
) {
    // With no periods the bar is not composed at all and takes no space.
    if (periods.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The items come from ScreenCallback, built from the periods, the selection, the callback
        // and 2, and applied to this LazyListScope.
        ScreenCallback(periods, selectedPeriod, onSelect, 2)(this)
    }
}

/** Top bar of the journal, balance and pieces screens: a title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountingTopBar(title: String, onBack: () -> Unit) = TopAppBar(
    title = { Text(title) },
    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") } },
)

/**
 * Full-screen message with a retry button under it; the button calls onRetry as given, so the
 * caller decides what is reloaded.
 */
@Composable
fun AccountingError(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            color = Color(0xFFA1A1AA),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Button(
            onClick = onRetry,
            modifier = Modifier.padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF14B8A6)),
        ) {
            Text("Réessayer")
        }
    }
}

/**
 * Fills the space it is given and centers one spinner, so it takes the place of the content area
 * rather than overlaying it.
 */
@Composable
fun AccountingLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color(0xFFF59E0B))
    }
}

/**
 * Like AccountingError without a button: an empty list offers no action.
 */
@Composable
fun AccountingEmpty(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            color = Color(0xFFA1A1AA),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Matches on result class simple names. A null kind or a renamed class falls through to the
 * generic message.
 */
fun errorMessage(kind: String?): String = when (kind) {
    "NetworkError" -> "Pas de connexion — vérifie ton réseau."
    "NoSessionResult", "SessionNotRegistered" ->
        "Session expirée — reconnecte-toi."
    "ServerError" ->
        "Serveur indisponible — réessaie dans quelques instants."
    else -> "Chargement impossible — réessaie."
}

// Turns "YYYY-MM" into a short month label; any other value is returned as is.
internal fun formatPeriod(period: String): String {
    // Index 0 is January, so month 3 reads index 2.
    val months = arrayOf(
        "Janv.", "Févr.", "Mars", "Avr.", "Mai", "Juin",
        "Juil.", "Août", "Sept.", "Oct.", "Nov.", "Déc.",
    )
    // Only the month is checked. "2024-03" gives "Mars 2024", "2024-13" stays "2024-13", and
    // "abc-05" gives "Mai abc".
    val parts = period.split("-")
    if (parts.size == 2) {
        // A one-digit month works too: "2024-3" gives "Mars 2024". A full date such as
        // "2024-03-01" splits into three parts and is returned unchanged.
        val month = parts[1].toIntOrNull()
        if (month != null && month in 1..12) {
            return "${months[month - 1]} ${parts[0]}"
        }
    }
    return period
}
