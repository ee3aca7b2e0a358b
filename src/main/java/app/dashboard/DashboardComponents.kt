/*
 * Builds the native dashboard with Compose. DashboardScreen copies SummaryViewModel's state flow
 * into a local MutableState, shows its snackbar errors, and passes that state to DashboardContent
 * inside a scaffold. The show* functions are the full-screen loading, error and empty views and
 * the searchable pull-to-refresh list. DashboardListContent fills that list with the summary,
 * transaction cards and footer items, and showSummaryHeader draws the summary card.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/** The native dashboard and the states DashboardContent switches between. */
object DashboardComponents {
    /**
     * Top bar (captures, pro tools, settings), snackbar, and the summary with the transactions.
     * [onSignOut] runs once the session is closed, when an error asks to reconnect; the empty
     * state offers [onOpenSources].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DashboardScreen(
        onOpenSettings: () -> Unit,
        onOpenCaptures: () -> Unit,
        onOpenProTools: () -> Unit,
        onOpenSources: () -> Unit,
        onSignOut: () -> Unit,
        viewModel: SummaryViewModel = hiltViewModel(),
    ) {
        // The initial value is read at once, so the first frame already shows the view model's
        // current state rather than a default.
        val state = remember { mutableStateOf(viewModel.state.value) }
        // Keyed on the view model, so collection starts once and restarts only when a different
        // instance is passed. Each emission replaces the copied value and recomposes its readers.
        LaunchedEffect(viewModel) { viewModel.state.collect { state.value = it } }
        // Remembered so the same host, and any snackbar it is showing, survives recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on the pending error text, so a new message relaunches the effect and cancels one
        // in progress. Clearing the text to null relaunches it too, but SnackbarErrorEffect then
        // returns at once.
        LaunchedEffect(state.value.snackbarError) { SnackbarErrorEffect(state, snackbarHostState, viewModel)() }

        // The scaffold and the top bar share the same dark background, so the bar blends into the
        // content.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { AppTitleTextLambda.INSTANCE.invoke(currentComposer, 0) },
                    actions = { with(TopAppBarActions(onOpenCaptures, onOpenProTools, onOpenSettings)) { invoke() } },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(0xFF0F0F10),
                        titleContentColor = Color(0xFFFAFAFA),
                        actionIconContentColor = Color(0xFFD4D4D8),
                    ),
                )
            },
            snackbarHost = { NavHostContentLambda(snackbarHostState).invoke(currentComposer, 0) },
            containerColor = Color(0xFF0F0F10),
        ) { padding ->
            DashboardContent(viewModel, { viewModel.signOut(onSignOut) }, onOpenSources, state, padding)
        }
    }

    @Composable
    fun showLoadingState() {
        // Centered over the whole available area, the same way as the error and empty views.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(0xFFF59E0B))
        }
    }

    /** A blocking error: session errors offer to reconnect ([onReconnect]), the others [onRetry]. */
    @Composable
    fun showErrorState(error: DashboardError, onRetry: () -> Unit, onReconnect: () -> Unit) {
        // Amber tints the milder cases and every action button.
        val amber = Color(0xFFF59E0B)
        // Red tints revoked sessions, server errors and unknown errors.
        val red = Color(0xFFF87171)
        // This when is exhaustive over the sealed error type, so a new case there stops
        // compilation here until it gets a descriptor. Example: ServerUnavailable(503) shows the
        // title "Serveur indisponible (503)".
        val config = when (error) {
            // Both session cases map to Reconnect, so their button calls onReconnect; every other
            // case calls onRetry.
            DashboardError.SessionExpired -> ErrorDescriptor(Icons.Outlined.Lock, amber, "Session expirée",
                "Reconnecte-toi pour retrouver tes opérations.", "Se reconnecter", ErrorAction.Reconnect)
            DashboardError.SessionRevoked -> ErrorDescriptor(Icons.Outlined.Lock, red, "Session révoquée",
                "Cet appareil n'est plus actif : reconnecte-toi pour le réactiver.", "Se reconnecter", ErrorAction.Reconnect)
            DashboardError.NotProvisioned -> ErrorDescriptor(Icons.Outlined.Info, amber, "Compte non provisionné",
                "Ton compte n'est pas encore prêt.", "Réessayer", ErrorAction.Retry)
            is DashboardError.ServerUnavailable -> ErrorDescriptor(Icons.Outlined.Warning, red,
                "Serveur indisponible (${error.status})", "Réessaie dans un instant.", "Réessayer", ErrorAction.Retry)
            DashboardError.NoConnection -> ErrorDescriptor(Icons.Outlined.Refresh, amber, "Pas de connexion",
                "Vérifie ton réseau puis réessaie.", "Réessayer", ErrorAction.Retry)
            is Unknown -> ErrorDescriptor(Icons.Outlined.Warning, red, "Erreur", error.detail, "Réessayer", ErrorAction.Retry)
        }
        // The icon, texts and button are centered as one group with 12dp between them.
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title below carries the meaning, so the icon has no content description.
            Icon(config.icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = config.iconTint)
            Text(config.title, color = Color(0xFFFAFAFA), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            Text(config.body, color = Color(0xFFA1A1AA), fontSize = 14.sp, textAlign = TextAlign.Center)
            // The button is always amber; only the icon tint follows the error.
            Button(
                onClick = if (config.action == ErrorAction.Reconnect) onReconnect else onRetry,
                colors = ButtonDefaults.buttonColors(containerColor = amber),
            ) { ErrorActionLabel(config) }
        }
    }

    /**
     * Full-screen message for a dashboard with no transactions, with a single outlined button that
     * runs onAction.
     */
    @Composable
    fun showEmptyState(onAction: () -> Unit) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Aucune opération pour l'instant", color = Color(0xFFFAFAFA), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Text("Les SMS de tes sources apparaîtront ici.", color = Color(0xFFA1A1AA), fontSize = 14.sp, textAlign = TextAlign.Center)
            OutlinedButton(onClick = onAction) { Text("Configurer les sources", color = Color(0xFFF59E0B)) }
        }
    }

    /** The search field over the pull-to-refresh list. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showDashboardContent(
        state: DashboardState,
        onRefresh: () -> Unit,
        onQueryChange: (String) -> Unit,
        onLoadMore: () -> Unit,
    ) {
        // The search field sits above the refreshable area, so it stays in place while the list
        // scrolls or refreshes.
        Column(Modifier.fillMaxSize()) {
            // The field is controlled: it shows state.query and reports edits through
            // onQueryChange, so typed text appears only after the caller writes it back into the
            // state.
            OutlinedTextField(
                value = state.query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp),
                singleLine = true,
                placeholder = { SearchPlaceholderLambda.INSTANCE.invoke(currentComposer, 0) },
                leadingIcon = { SearchIconLambda.INSTANCE.invoke(currentComposer, 0) },
                trailingIcon = { TitleSectionLambda(state.query, onQueryChange).invoke(currentComposer, 0) },
            )
            // isRefreshing comes from the state, so the indicator stays until the caller clears
            // the flag; onRefresh only starts a refresh.
            PullToRefreshBox(isRefreshing = state.isRefreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
                with(RefreshContent(state, onLoadMore)) { invoke() }
            }
        }
    }
}

/** The list: summary, one card per transaction, the no-match line, then "Afficher plus". */
internal fun DashboardListContent(state: DashboardState, onLoadMore: () -> Unit): LazyListScope.() -> Unit = {
    state.summary?.let { summary -> item(key = "summary") { SummaryItem(summary)(this) } }
    items(state.transactions.size, key = { state.transactions[it].id }) { index ->
        with(TransactionItem(state.transactions)) { invoke(index) }
    }
    if (state.transactions.isEmpty() && state.query.isNotBlank()) item { EmptyResultContent(state)(this) }
    if (state.canLoadMore) item { with(LoadMoreItem(state, onLoadMore)) { invoke() } }
}

/** Inflow and outflow of the period, then each provider's balance, highest first. */
@Composable
internal fun showSummaryHeader(summary: DashboardSummary) {
    // The period label, inflow and outflow come first, each with its own line, and then one row
    // per provider.
    Column(
        Modifier.fillMaxWidth().background(Color(0xFF0A0A0B), RoundedCornerShape(12.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(summary.periodLabel, color = Color(0xFFA1A1AA), fontSize = 12.sp)
        // The signs are written into the text, not taken from the amounts: a + or -, then
        // formatAmount's result, then the currency.
        Text("Entrées +${formatAmount(summary.inflowCents)} ${summary.currency}", color = Color(0xFF4ADE80), fontSize = 14.sp)
        Text("Sorties -${formatAmount(summary.outflowCents)} ${summary.currency}", color = Color(0xFFF87171), fontSize = 14.sp)
        // sortedWith makes a new sorted list on each composition and leaves the summary's own list
        // in its original order. Example: balances 500, -200 and 1200 are drawn as 1200, 500,
        // -200.
        for (balance in summary.providerBalances.sortedWith(BalanceDescendingComparator())) {
            // The badge sits at the start of the row and the balance at the end.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                ProviderBadge(balance.provider)
                // A balance without its own currency uses the summary's currency.
                Text(
                    "Solde ${formatAmount(balance.balanceCents)} ${balance.currency ?: summary.currency}",
                    color = Color(0xFFFAFAFA),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
