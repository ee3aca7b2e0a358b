/*
 * Provides two onboarding pages for Android access. The first asks for the runtime SMS and
 * notification permissions through the system dialog. The second sends the user to the system
 * settings for notification-listener access, which cannot be asked for through a dialog. Each page
 * keeps its grant flags in remembered Compose state, checked once at first composition, and
 * updates them through ScreenCallback: from the permission result on the first page and on each
 * resume on the second. Neither page blocks progress, because a continue action is always shown.
 * Both pages use PermissionRow to draw a row with a granted or warning icon.
 */
package app.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.diagnostics.AppNavHost
import app.di.ScreenCallback

/**
 * Écran 2 — Permissions Android (SMS + notifications).
 * On ne « bloque » pas l’usage : l’utilisateur peut continuer sans accorder.
 */
@Composable
fun PermissionsPage(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // The list is built once per composition. POST_NOTIFICATIONS is a runtime permission only from
    // API 33 (Tiramisu), so an API 31 device asks for 2 permissions and an API 34 device asks for
    // 3.
    val requiredPermissions = remember {
        buildList {
            add(Manifest.permission.RECEIVE_SMS)
            add(Manifest.permission.READ_SMS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // remember keeps the flag from being checked again on recomposition. After first composition,
    // only the launcher result changes it.
    val hasSmsReceive = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
    }
    val hasReadSms = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED)
    }
    // Below API 33 there is no notification permission to request, so the flag starts as true. On
    // those devices, allCritical then depends on the SMS permissions alone.
    val hasNotif = remember {
        mutableStateOf(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED,
        )
    }

    // ScreenCallback case 3 applies each result to its flag. A permission missing from the result
    // map (a dismissed request) keeps its flag.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results ->
        ScreenCallback(hasSmsReceive, hasReadSms, hasNotif, 3)(results)
    }

    val scroll = rememberScrollState()
    // All three flags are needed. For example, on API 34 with both SMS permissions granted and
    // notifications denied, this is false and the request button stays visible.
    val allCritical = hasSmsReceive.value && hasReadSms.value && hasNotif.value

    // Padding comes after verticalScroll, so it lies inside the scrolled content and moves with
    // it. The scroll lets the long texts fit on small screens.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Text(
            "Etape 2 sur 3",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            "Permissions Android",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            "Vous pouvez accorder les permissions maintenant ou plus tard. Sans elles, certaines sources resteront inactives.",
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        PermissionRow(
            icon = AppIcons.SmsShield,
            title = "SMS de transactions",
            description = "Lire les messages des expediteurs que vous activerez (Wave, Orange Money, banques...).",
            granted = hasSmsReceive.value && hasReadSms.value,
        )
        PermissionRow(
            icon = AppIcons.SmsInbox,
            title = "Notifications",
            description = "Afficher des alertes et capturer les notifications des apps financieres opt-in.",
            granted = hasNotif.value,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // While a permission is missing, the main button requests permissions and a text button
        // still lets the user go on without them. Once all are granted, continue becomes the main
        // button.
        if (!allCritical) {
            Button(
                onClick = { launcher.launch(requiredPermissions.toTypedArray()) },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text("Demander les permissions")
            }
            TextButton(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text("Continuer")
            }
        } else {
            Button(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text("Continuer")
            }
        }
    }
}

@Composable
private fun PermissionRow(
    icon: ImageVector,
    title: String,
    description: String,
    granted: Boolean,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(28.dp).padding(top = 2.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Only this status icon has a content description, so screen readers announce the grant
        // state. The leading icon is decorative.
        Icon(
            if (granted) AppIcons.CheckCircle else AppIcons.PermissionWarning,
            contentDescription = if (granted) {
                "Accordee"
            } else {
                "Non accordee"
            },
            modifier = Modifier.size(24.dp).padding(top = 4.dp),
            tint = if (granted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Ecran 3 — Acces aux notifications : capturer les notifications des apps financieres demande
 * l'acces « lecteur de notifications », accorde dans les reglages du systeme.
 */
@Composable
fun NotificationListenerPage(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read again on each resume (ScreenCallback case 1), so a grant made in the settings shows.
    val granted = remember { mutableStateOf(AppNavHost.hasNotificationListenerAccess(context)) }
    // The effect is keyed on the lifecycle owner. A new owner disposes the old effect and
    // registers again, and leaving composition disposes it too.
    DisposableEffect(lifecycleOwner) {
        // The callback receives the DisposableEffectScope, and its return value is cast because
        // the effect block must return a DisposableEffectResult. Any other return type fails here
        // with a ClassCastException.
        ScreenCallback(lifecycleOwner, context, granted, 1)(this) as DisposableEffectResult
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Text(
            "Etape 3 sur 3",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            "Acces aux notifications",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
        PermissionRow(
            icon = AppIcons.SmsInbox,
            title = "Lecteur de notifications",
            description = "Lire les notifications des apps financieres que vous activerez (Wave...). Rien d'autre n'est lu.",
            granted = granted.value,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The settings button shows only while access is missing. When the user comes back from
        // the settings with access granted, the resume check sets the flag and the button
        // disappears.
        if (!granted.value) {
            Button(
                onClick = { context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text("Ouvrir les reglages")
            }
        }
        // Unlike the permissions page, continue here keeps the same text-button style whether or
        // not access is granted.
        TextButton(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 14.dp),
        ) {
            Text("Continuer")
        }
    }
}
