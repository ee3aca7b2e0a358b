/*
 * Builds the scrollable settings menu as a column of list rows separated by dividers. Most rows
 * only forward a tap to a lambda passed in by the caller, so navigation happens elsewhere. The PIN
 * switch sends its change to onPinSetup or vm.disablePin, and the delete and sign-out rows set
 * dialog flags that the caller owns. Several rows read state.value.isPinEnabled, so the switch,
 * three subtitles and the optional help row all change together when that value changes.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reads state.value, so the rows recompose when it changes. Setting deleteDialog or logoutDialog to true only
 * raises a flag, since this screen draws no dialog itself.
 */
@Composable
fun MenuScreen(
    padding: PaddingValues,
    onSources: () -> Unit,
    onCaptures: () -> Unit,
    onPermissions: () -> Unit,
    onLines: () -> Unit,
    onPinChange: () -> Unit,
    hasSources: Boolean,
    state: State<SettingsUiState>,
    onPinSetup: () -> Unit,
    vm: SettingsViewModel,
    deleteDialog: MutableState<Boolean>,
    logoutDialog: MutableState<Boolean>
) {
    // Caller padding is applied first and then 16dp more, and verticalScroll comes after both, so
    // the scrolling area sits inside the padding. spacedBy(12.dp) puts 12dp between every child,
    // dividers included, so two rows with a divider between them are 24dp apart plus the divider.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The row stays clickable when hasSources is false. Only the label and the icon tint
        // change.
        ListItem(
            headlineContent = { Text("スタート") },
            modifier = Modifier.clickable(onClick = onSources),
            supportingContent = { Text(if (hasSources) "有効" else "無効") },
            leadingContent = {
                Icon(
                    Icons.Default.PlayArrow,
                    contentDescription = null,
                    tint = if (hasSources) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                )
            }
        )
        HorizontalDivider()
        // This row has no leading icon, unlike the rows around it.
        ListItem(
            headlineContent = { Text("オプション") },
            modifier = Modifier.clickable(onClick = onCaptures),
            supportingContent = { Text("設定を変更します") }
        )
        HorizontalDivider()
        // A tap calls onPermissions, while the subtitle is chosen only from isPinEnabled.
        ListItem(
            headlineContent = { Text("スコア") },
            modifier = Modifier.clickable(onClick = onPermissions),
            supportingContent = { Text(if (state.value.isPinEnabled) "PIN 保護あり" else "PIN 保護なし") },
            leadingContent = { Icon(Icons.Default.Star, contentDescription = null) }
        )
        HorizontalDivider()
        ListItem(
            headlineContent = { Text("バージョン情報") },
            modifier = Modifier.clickable(onClick = onLines),
            supportingContent = { Text("アプリについて") },
            leadingContent = { Icon(Icons.Default.Info, contentDescription = null) }
        )
        HorizontalDivider()
        // The switch never flips by itself, because it shows isPinEnabled and moves only after
        // state changes. Switching on calls onPinSetup, and switching off calls vm.disablePin.
        ListItem(
            headlineContent = { Text("PIN") },
            supportingContent = { Text(if (state.value.isPinEnabled) "オン" else "オフ") },
            leadingContent = { Icon(Icons.Default.Lock, contentDescription = null) },
            trailingContent = {
                Switch(
                    checked = state.value.isPinEnabled,
                    onCheckedChange = { enabled -> if (enabled) onPinSetup() else vm.disablePin() }
                )
            }
        )
        // The help row is added only while isPinEnabled is true, and a tap on it calls
        // onPinChange. No divider is placed between it and the PIN row, so with the PIN off, the
        // PIN row goes straight to the next divider.
        if (state.value.isPinEnabled) {
            ListItem(
                headlineContent = { Text("ヘルプ") },
                modifier = Modifier.clickable(onClick = onPinChange),
                supportingContent = { Text("使い方を表示します") },
                leadingContent = { Icon(Icons.Default.List, contentDescription = null) }
            )
        }
        HorizontalDivider()
        // This row has no click modifier, so it only shows a lock label derived from isPinEnabled.
        ListItem(
            headlineContent = { Text("ステータス") },
            supportingContent = { Text(if (state.value.isPinEnabled) "ロック中" else "ロックなし") }
        )
        HorizontalDivider()
        // Opens the confirmation dialog for deleting
        ListItem(
            headlineContent = { Text("削除") },
            modifier = Modifier.clickable { deleteDialog.value = true },
            supportingContent = { Text("データを削除します") },
            leadingContent = { Icon(Icons.Default.Delete, contentDescription = null) }
        )
        HorizontalDivider()
        // Opens the confirmation dialog for signing out
        ListItem(
            headlineContent = { Text("サインアウト") },
            modifier = Modifier.clickable { logoutDialog.value = true },
            supportingContent = { Text("アカウントからサインアウトします") },
            leadingContent = { Icon(Icons.Default.ExitToApp, contentDescription = null) }
        )
        // With the column's 12dp spacing on each side, the real gap above the version label is 12
        // + 24 = 36dp.
        Spacer(Modifier.height(24.dp))
        // align(CenterHorizontally) overrides the column's Start alignment for this child only.
        // The text colour is onSurface at half alpha, so it appears dimmer than the rows.
        Text(
            "Zalnotro v1.1.0",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            style = MaterialTheme.typography.labelMedium
        )
        // This adds 12 + 16 = 28dp below the label before the 16dp content padding and the
        // caller's padding.
        Spacer(Modifier.height(16.dp))
    }
}
