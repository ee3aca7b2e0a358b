/*
 * Renders the source picker as one scrolling list: a header, the SMS senders from the view model's
 * catalog, the notification apps, then help and a spacer, between a top bar and a bottom bar that
 * carries the view model's finish action. Each catalog entry becomes a card whose checked state is
 * looked up in the matching enabled set and whose toggle writes back through the view model.
 */
package app.sources

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.models.NotifSourceId
import app.models.SmsSourceId

/** The sources screen, assembled from the pieces of this package. */
object SourcesComposables {
    /** Lets the user pick the SMS senders and apps to capture; continuing calls [onDone]. */
    @Composable
    fun SourcesScreen(onDone: () -> Unit, viewModel: SourcesViewModel = hiltViewModel()) {
        // Reading state.value inside the item lambdas ties the list to each new state, so a toggle
        // redraws the affected cards.
        val state = viewModel.state.collectAsState()
        Scaffold(
            topBar = { ComposableSingletons.topBar(currentComposer, 0) },
            bottomBar = { SourcesScaffold({ viewModel.finish(onDone) }, state).invoke(currentComposer, 0) },
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { with(HeaderItemContent) { Content() } }
                item { with(SmsSourceItemContent) { Content() } }
                // The enabled set holds typed ids, so the raw identifier is wrapped in SmsSourceId
                // before the lookup; the toggle passes the new checked value.
                items(state.value.smsCatalog) { source ->
                    SourceCard(source, SmsSourceId(source.identifier) in state.value.smsEnabled) {
                        viewModel.setSmsSourceEnabled(source.identifier, it)
                    }
                }
                item { with(NotificationsSourceItemContent) { Content() } }
                // Same pattern as the SMS rows, with NotifSourceId and the notification setter.
                items(state.value.notifCatalog) { source ->
                    SourceCard(source, NotifSourceId(source.identifier) in state.value.notifEnabled) {
                        viewModel.setNotifSourceEnabled(source.identifier, it)
                    }
                }
                item { with(HelpItemContent) { Content() } }
                item { with(SpacerItemContent) { Content() } }
            }
        }
    }

    /** Icon, title and subtitle opening one section of the list. */
    @Composable
    fun SectionHeader(title: String, subtitle: String, icon: ImageVector, modifier: Modifier = Modifier) {
        Row(modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so accessibility services read only the title
            // and subtitle.
            Icon(icon, contentDescription = null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    @Composable
    private fun SourceCard(source: KnownSource, enabled: Boolean, onClick: (Boolean) -> Unit) {
        // The card spans the full width; its content gets the checked state, the toggle callback,
        // and the source's name and description.
        Card(Modifier.fillMaxWidth()) {
            with(SourceCardContent(enabled, onClick, source.displayName, source.description)) { Content() }
        }
    }
}
