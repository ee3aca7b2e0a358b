/*
 * Puts the bodies of several callbacks behind one function type, chosen by caseId. The three
 * constructor arguments are cast inside each case, and p1 is the argument of the call itself.
 * Cases 0 and 1 are DisposableEffect bodies that attach a LifecycleEventHandler of the same case
 * to a lifecycle owner and detach it on dispose. Case 2 fills a lazy list with one filter chip per
 * label, and case 3 applies a permission result map to Compose states. Unlike
 * LifecycleEventHandler, this constructor takes caseId as its last argument.
 */
package app.di

import app.journal.index.ActionHandler
import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import applock.AppLifecycleObserver
import app.accounting2.ListItemContentType

class ScreenCallback : (Any?) -> Any? {
    val caseId: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        // Cases 0 to 3 return from inside their branch; any other caseId does nothing.
        when (caseId) {
            0 -> {
            // Registers the PIN lock observer on the lifecycle owner.
            val disposableEffectScope = p1 as DisposableEffectScope
            val appLifecycleObserver = second as AppLifecycleObserver
            val navController = third as NavController
            val lifecycleOwner = first as LifecycleOwner
            val observer = LifecycleEventHandler(0, appLifecycleObserver, navController)
            // The observer is added here, and the disposal returned next removes the same
            // observer from the same owner.
            lifecycleOwner.lifecycle.addObserver(observer)
            // onDispose runs when the effect leaves composition or when its keys change.
            return disposableEffectScope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
            // Same wiring as case 0, but for the notification-listener observer, which refreshes
            // grantedState on each resume.
            1 -> {
            val disposableEffectScope = p1 as DisposableEffectScope
            val context = second as Context
            val grantedState = third as MutableState<*>
            val lifecycleOwner = first as LifecycleOwner
            val observer = LifecycleEventHandler(1, context, grantedState)
            lifecycleOwner.lifecycle.addObserver(observer)
            return disposableEffectScope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
            2 -> {
            val lazyListScope = p1 as LazyListScope
            // The list passes an index to the key lambda and to the content lambda, and both index
            // into this same items list.
            val items = first as List<String>
            // One list entry per element of items, keyed by its label.
            val itemKey = ActionHandler(21)
            val listItemAccess = ListItemContentType(items, 0)
            val onSelect = third as (String) -> Unit
            // A null selected leaves every chip unselected.
            val selected = second as String?
            lazyListScope.items(items.size, key = { index -> itemKey(items[index]) }, contentType = listItemAccess) { index ->
                val item = items[index]
                @OptIn(ExperimentalMaterial3Api::class)
                FilterChip(
                    selected = item == selected,
                    onClick = { onSelect(item) },
                    label = { Text(item) },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = Color(0xFF18181B),
                        labelColor = Color(0xFFA1A1AA),
                        selectedContainerColor = Color(0xFF3A3220),
                        selectedLabelColor = Color(0xFFE6B450),
                    ),
                )
            }
            return Unit
        }
            3 -> {
            // Keeps the previous state for every permission missing from the result.
            val permissions = p1 as Map<String, Boolean?>
            // Example: a result of {READ_SMS=true} sets readSmsState to true and leaves
            // receiveSmsState unchanged.
            val receiveSms: Boolean? = permissions[Manifest.permission.RECEIVE_SMS]
            val receiveSmsState = first as MutableState<Boolean>
            receiveSmsState.value = receiveSms ?: receiveSmsState.value
            val readSms: Boolean? = permissions[Manifest.permission.READ_SMS]
            val readSmsState = second as MutableState<Boolean>
            readSmsState.value = readSms ?: readSmsState.value
            // Below Android 13 the third argument is never read or cast, so it can hold anything
            // on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val postNotifications: Boolean? = permissions[Manifest.permission.POST_NOTIFICATIONS]
                val postNotificationsState = third as MutableState<Boolean>
                postNotificationsState.value = postNotifications ?: postNotificationsState.value
            }
            return Unit
        }
        }
        // Only a caseId outside 0 to 3 reaches this line.
        return Unit
    }
}
