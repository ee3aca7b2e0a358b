/*
 * Renders the captures screen, which shows counts and lists of captured SMS by sending status.
 * CapturesScreen collects the view model's state and passes the counters and filter counts to
 * Header. Header shows totals and warnings, plus retry and resend actions wired to
 * viewModel.retryNow and viewModel.retryFailed. When all three capture lists are empty, EmptyState
 * replaces the list. Otherwise JournalScreenLambda builds the list body from the same collected
 * State object, passed as MutableState<Any?> with branch 1.
 */
package app.capture.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import app.accounting2.JournalScreenLambda

// ══════════════════════════════════════════════════════════════════════════════
// ÉCRAN CAPTURES — Liste des SMS capturés, évolution du status
// ══════════════════════════════════════════════════════════════════════════════

@Composable
fun CapturesScreen(viewModel : CapturesViewModel = hiltViewModel(), modifier: Modifier = Modifier ){

    // The State holder is kept in its own val so the object itself can be handed to
    // JournalScreenLambda below, while `state` reads its current value for this composable.
    val capturesState = viewModel.state.collectAsState()
    val state by capturesState

    Column(modifier = modifier.fillMaxSize().background(Color(0xFF0F0F0F))){
        Header(state.counters, state.filterPromoRejected,state.filterNonTxRejected,viewModel::retryNow,viewModel::retryFailed)
        // Only the three lists decide the empty view; the counters are not checked, so a screen
        // with non-zero counters but empty lists still shows EmptyState.
        if(state.enAttente.isEmpty() && state.echecs.isEmpty() && state.envoyees.isEmpty()){
            EmptyState()
        }else{
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            )
            {
                // The sections: the list body shared through JournalScreenLambda's branch 1.
                @Suppress("UNCHECKED_CAST")
                JournalScreenLambda(capturesState as MutableState<Any?>, 1)(this)
            }

        }

    }
}

@Composable
private fun Header(
    counters: CaptureCounters,
    filterPromoRejected: Int,
    filterNonTxRejected: Int,
    onRetry: () -> Unit,
    onResend: () -> Unit

) {

    // Per CaptureCounters, pending counts RECEIVED rows and retry counts FAILED_RETRYABLE rows, so
    // inProgress is work the retry can still move. unsent also adds FAILED_PERMANENT rows. For
    // example, pending 2, retry 1 and failed 3 give inProgress 3 and unsent 6, which shows the
    // warning and both buttons.
    val inProgress = counters.pending + counters.retry
    val unsent = inProgress + counters.failed

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF141414))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text("Captures", color = Color(0xFFE6B450), fontSize = 22.sp, fontWeight = FontWeight.Bold, letterSpacing = (-.3).sp)
                Text("${counters.local} entrées locales", color = Color(0xFF8A8680), fontSize = 12.sp)
            }
            // The refresh icon calls the same onRetry as the full-width retry button below, but it
            // is shown even when inProgress is zero. With contentDescription null, it has no
            // spoken label.
            IconButton(onClick = onRetry) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CounterPill("Envoyés",counters.sent,Color(0xFF6FCF97))

            CounterPill("En cours",counters.pending,Color(0xFFE6B450))

            CounterPill("Retry",counters.retry,Color(0xFFD68C45))

            CounterPill("Échec",counters.failed,Color(0xFFE57373))
        }
        // The notice appears once either filter count is above zero, and it then prints both
        // counts, including one that is zero.
        if(filterPromoRejected+filterNonTxRejected >0 ){
            Text(

                text = "Filtre : $filterPromoRejected promo(s) et $filterNonTxRejected message(s) de service écartés",
                color = Color(0xFF6FCF97),
                fontSize = 11.sp
            )
        }


        // The warning counts permanent failures as well as in-progress rows, so it can show while
        // the retry button is hidden.
        if(unsent>0 ){
            Text(
                text = "$unsent opération(s) pas encore envoyée(s). Ne désinstallez pas " +
                        "l'application : elles seraient perdues.",
                color = Color(0xFFD68C45), fontSize = 11.sp )
        }

        // RetryNowButtonLabel(inProgress) returns a lambda that is invoked with the button's
        // RowScope as its receiver, so its content is laid out inside the button row.
        if (inProgress > 0) {
            Button(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE6B450))
            ) {
                RetryNowButtonLabel(inProgress)(this)
            }
        }

        // This button shows only for FAILED_PERMANENT rows and calls onResend, which is
        // viewModel.retryFailed, not the retry action. Its label lambda receives the whole
        // counters object.
        if (counters.failed > 0) {
            Button(
                onClick = onResend,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE57373))
            ) {
                ResendFailedButtonLabel(counters)(this)
            }
        }

    }
}

/**
 * Draws a small bold label with its count in grey beside it. The top padding separates each
 * section from the entries above it.
 */
@Composable
internal fun SectionHeader(label: String, count: Int, color: Color) {

    Row (
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 2.dp),
        horizontalArrangement =Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Text(text = label,color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp)
        Text(text = count.toString(), color =Color(0xFF8A8680), fontSize = 11.sp)

    }

}

/**
 * Shows the count in the given color above a small grey label, with one pill per status in
 * Header's row.
 */
@Composable
private fun CounterPill(label : String, count : Int, color: Color){
    Column( horizontalAlignment = Alignment.Start) {
        Text(text = count.toString(), color =color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = label, color =Color(0xFF8A8680), fontSize = 10.sp, letterSpacing = 0.5.sp)
    }

}

/**
 * Fills the space left under Header and centres two lines of text telling the user that no capture
 * exists yet.
 */
@Composable
private fun EmptyState(){

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column (verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment =Alignment.CenterHorizontally){
            Text(
                "Aucune capture pour le moment",
                color = Color(0xFFE8E6E1),
                fontSize = 15.sp
            )
            Text(
                "Les SMS Orange Money et Wave apparaîtront ici dès réception.",
                color = Color(0xFF8A8680),
                fontSize = 12.sp
            )
        }

    }
}
