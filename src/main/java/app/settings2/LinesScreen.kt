/*
 * Lets the user choose which SIM line's SMS are captured. LinesViewModel reads the active
 * subscriptions, records their ids as seen, and stores the chosen id in PrefsRepository.
 * LinesScreen requests READ_PHONE_STATE on entry and refreshes after the answer. It lists an "all
 * lines" entry (id -1) before the real lines and highlights the stored id.
 */
package app.settings2

import android.Manifest
import android.content.Context
import android.telephony.SubscriptionManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.PrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The SIM lines of the device and the one whose SMS are captured ("Ligne suivie"). */
@HiltViewModel
class LinesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: PrefsRepository,
) : ViewModel() {
    val tracked = prefs.trackedSubscriptionIdFlow
    /** Subscription id and label of each active line; none without the phone-state permission. */
    val lines = MutableStateFlow<List<Pair<Int, String>>>(emptyList())

    /**
     * The first read happens at creation, before any permission answer, so it may be empty until
     * the permission callback refreshes.
     */
    init {
        refresh()
    }

    /** Reads the active lines again and records them as seen. */
    fun refresh() {
        // Without READ_PHONE_STATE the SecurityException yields an empty list, and a null service
        // does too. Slot 0 named Work is labelled "SIM 1 · Work".
        lines.value = try {
            context.getSystemService(SubscriptionManager::class.java)?.activeSubscriptionInfoList.orEmpty()
                .map { it.subscriptionId to "SIM ${it.simSlotIndex + 1} · ${it.displayName}" }
        } catch (e: SecurityException) {
            emptyList()
        }
        // The ids are stored as strings; for example subscriptions 3 and 5 give {"3", "5"}, and no
        // lines give an empty set.
        viewModelScope.launch { prefs.addSeenLines(lines.value.map { it.first.toString() }.toSet()) }
    }

    /**
     * Only the stored value changes here, and the screen follows it through tracked.
     */
    fun track(id: Int) {
        viewModelScope.launch { prefs.setTrackedSubscriptionId(id) }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinesScreen(onBack: () -> Unit, viewModel: LinesViewModel = hiltViewModel()) {
    val lines by viewModel.lines.collectAsState()
    // The initial -1 equals the id of the "Toutes les lignes" entry listed first, so that entry
    // appears selected until prefs emit.
    val tracked by viewModel.tracked.collectAsState(-1)
    // The grant result is ignored: refresh runs either way, and a denial leads to an empty list.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.refresh() }
    // Keyed on Unit, the permission request runs once each time the screen enters composition.
    LaunchedEffect(Unit) { permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE) }

    Scaffold(topBar = {
        TopAppBar(title = { Text("Ligne suivie") }, navigationIcon = { IconButton(onClick = onBack) { Piece(BackButton.INSTANCE) } })
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // Each row is selectable as a whole, and the radio button has no click handler of its
            // own.
            Text("Seuls les SMS reçus sur la ligne choisie sont captés.", Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
            (listOf(-1 to "Toutes les lignes") + lines).forEach { (id, label) ->
                ListItem(
                    headlineContent = { Text(label) },
                    modifier = Modifier.selectable(selected = id == tracked) { viewModel.track(id) },
                    leadingContent = { RadioButton(selected = id == tracked, onClick = null) },
                )
            }
        }
    }
}
