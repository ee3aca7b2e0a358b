/*
 * Builds a screen of tiles that pass taps to navigation callbacks supplied by the caller, plus one
 * export tile that opens a bottom sheet listing every ExportFormat entry. ProToolsScreen reads
 * isExporting and snackbarError from the view model's state. While isExporting is true, the export
 * tile and the sheet rows are disabled. A non-null snackbarError is shown in a snackbar, and
 * afterwards the view model is asked to clear it. Picking a format hands it to selectExport and
 * closes the sheet. Whether the sheet is open is tracked in local remembered state, not in the
 * view model's state.
 */
package app.export.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.export.ExportFormat
import app.export.ExportViewModel

/**
 * Heading above a group of tiles. Its padding leaves more room above than below, on top of the
 * column's 8 dp spacing between children.
 */
@Composable
private fun SectionTitle(text: String) =
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
        color = Color(0xFFE6B450),
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp,
    )

/**
 * Full-width row with an icon and a title over a subtitle. When enabled is false, the click is
 * turned off and the icon and title switch to their dimmed colors, while the subtitle keeps one
 * color in both cases.
 */
@Composable
private fun ToolTile(
    icon: ImageVector,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .background(
                color = Color(0xFF0A0A0B),
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null contentDescription leaves the icon out of accessibility, so the title text
        // beside it carries the tile's meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (enabled)
                Color(0xFFF59E0B)
            else
                Color(0xFF52525B),
        )

        // Start padding separates the text from the icon.
        Column(modifier = Modifier.padding(start = 14.dp)) {
            Text(
                text = title,
                color = if (enabled) Color(0xFFE8E6E1) else Color(0xFF71717A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            Text(
                text = subtitle,
                color = Color(0xFF71717A),
                fontSize = 11.sp,
            )
        }
    }

/** One format in the export sheet; a read-only row ignores clicks and dims its label. */
@Composable
private fun SheetRow(label: String, hint: String, onClick: () -> Unit, readOnly: Boolean) =
    Column(Modifier.fillMaxWidth().clickable(enabled = !readOnly, onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(label, color = if (readOnly) Color(0xFF71717A) else Color(0xFFE8E6E1), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Text(hint, color = Color(0xFF71717A), fontSize = 12.sp)
    }

/**
 * Lists every ExportFormat entry in declaration order. The column scrolls in case the rows exceed
 * the sheet height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExportFormatSheet(
    readOnly: Boolean,
    onFormatClick: (ExportFormat) -> Unit,
    onDismiss: () -> Unit,
) =
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color(0xFF141416),
    ) {
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollState()),
        ) {
            // Rows are disabled while an export is running.
            ExportFormat.entries.forEachIndexed { index, format ->
                SheetRow(
                    label  = format.label,
                    hint   = format.hint,
                    onClick = { onFormatClick(format) },
                    readOnly  = readOnly,
                )
                // Draws a divider only between rows. For example, with three formats, indices 0
                // and 1 are followed by a divider and index 2, the lastIndex, is not.
                if (index < ExportFormat.entries.lastIndex) HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp), thickness = 0.5.dp)
            }
        }
    }


/**
 * The caller supplies one callback per navigation tile. By default, the view model comes from
 * hiltViewModel for the current ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProToolsScreen(
    onBack: () -> Unit,
    onOpenJournal: () -> Unit,
    onOpenBalance: () -> Unit,
    onOpenManualEntry: () -> Unit,
    onOpenPieces: () -> Unit,
    onOpenSources: () -> Unit,
    onOpenWeb: () -> Unit,
    viewModel: ExportViewModel = hiltViewModel(),
) {
    // Each new emission from the view model's state triggers recomposition, and the delegate
    // always yields the latest value.
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Held with remember, not rememberSaveable, so the open sheet is not restored after a
    // configuration change.
    var showFormatPicker by remember { mutableStateOf(false) }

    // Keyed on the message text, so a new non-null message restarts the effect. showSnackbar
    // suspends until the snackbar is dismissed or times out, so clearError runs only afterwards.
    // If the same text arrives again before it is cleared, the key is unchanged and no second
    // snackbar appears.
    LaunchedEffect(state.snackbarError) {
        state.snackbarError?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }

    // innerPadding is applied before verticalScroll, so the scrolling area starts below the top
    // bar. The later 16 dp padding sits inside the scroll and moves with the content.
    Scaffold(
        topBar   = {
            TopAppBar(
                title = { Text("Pro tools") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SectionTitle("Records")
                ToolTile(Icons.Default.DateRange, "Journal", "Browse recorded entries", onClick = onOpenJournal)
                ToolTile(Icons.Default.Info, "Balance", "Totals and running balance", onClick = onOpenBalance)
                ToolTile(Icons.AutoMirrored.Filled.List, "Pieces", "Manage pieces", onClick = onOpenPieces)
                ToolTile(Icons.Default.Edit, "Manual entry", "Add an entry by hand", onClick = onOpenManualEntry)
                ToolTile(Icons.Default.Star, "Sources", "Manage sources", onClick = onOpenSources)
                ToolTile(Icons.Default.Home, "Web", "Open the web view", onClick = onOpenWeb)

                SectionTitle("Export")
                // Both the subtitle and enabled follow isExporting, so during an export the tile
                // shows a busy text and cannot open the sheet.
                ToolTile(
                    Icons.Default.Share,
                    "Export data",
                    if (state.isExporting) "Export in progress…" else "Save your data to a file",
                    enabled = !state.isExporting,
                    onClick = { showFormatPicker = true },
                )
            }
        },
    )

    // The sheet exists only while the flag is true. Dismissing it or choosing a format sets the
    // flag false, which removes the sheet from composition. If an export starts while the sheet is
    // open, its rows become read-only through the same isExporting value.
    if (showFormatPicker) {
        // Closes the sheet right after handing the chosen format to the view model. From then on,
        // the screen sees progress only through isExporting and snackbarError.
        ExportFormatSheet(
            readOnly  = state.isExporting,
            onFormatClick  = { format ->
                viewModel.selectExport(format)
                showFormatPicker = false
            },
            onDismiss = { showFormatPicker = false },
        )
    }

}
