package app.di

import app.journal.index.ActionHandler
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import applock.AppLifecycleObserver
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import items.ItemFactory
import app.accounting2.LedgerItemRow
import app.accounting2.ListItemAccessor

/**
 * One function type that dispatches on caseId; what first, second, third and p1 must hold depends
 * on that caseId.
 */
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
        // Cases 0 to 3 return from inside their branch; any other caseId falls through to the call
        // after the when.
        when (caseId) {
            0 -> {
            // Registers the PIN lock observer on the lifecycle owner.
            val disposableEffectScope = p1 as R.G_2
            val appLifecycleObserver = second as AppLifecycleObserver
            val navController = third as L1.A_2
            val lifecycleOwner = first as LifecycleOwner
            val observer = LifecycleEventHandler(0, appLifecycleObserver, navController)
            // The observer is added here, and the object returned next is built from the same
            // owner and observer.
            lifecycleOwner.lifecycle.a(observer)
            return A.Q_2(6, lifecycleOwner, observer)
        }
            1 -> {
            val disposableEffectScope = p1 as R.G_2
            val context = second as Context
            val autoLockState = third as R.a0_2
            val lifecycleOwner = first as LifecycleOwner
            val observer = LifecycleEventHandler(1, context, autoLockState)
            lifecycleOwner.lifecycle.a(observer)
            return A.Q_2(7, lifecycleOwner, observer)
        }
            2 -> {
            val lazyListScope = p1 as z.f_2
            val items = first as List<*>
            val count = items.size
            // One list entry per element of items, so the count passed below has to stay
            // items.size.
            val listItemFactory = ItemFactory(8, ActionHandler(21), items)
            val listItemAccess = ListItemAccessor(items, 0)
            val onOpenEntry = third as (Any?) -> Any?
            val onLongClick = second as String
            val screenContent = LedgerItemRow(items, onLongClick, onOpenEntry)
            lazyListScope.b(count, listItemFactory, listItemAccess, Z.a_2(true, -632812321, screenContent))
            return Unit
        }
            3 -> {
            // Keeps the previous state for every permission missing from the result.
            val permissions = p1 as Map<String, Boolean?>
            val receiveSms: Boolean? = permissions["android.permission.RECEIVE_SMS"]
            val receiveSmsState = first as R.a0_2
            // The cast to Boolean needs the state to already hold a non-null Boolean whenever the
            // permission is absent from the map.
            receiveSmsState.setValue(receiveSms ?: (receiveSmsState.getValue() as Boolean))
            val readSms: Boolean? = permissions["android.permission.READ_SMS"]
            val readSmsState = second as R.a0_2
            readSmsState.setValue(readSms ?: (readSmsState.getValue() as Boolean))
            // Below API 33 the third state is never read or written.
            if (Build.VERSION.SDK_INT >= 33) {
                val postNotifications: Boolean? = permissions["android.permission.POST_NOTIFICATIONS"]
                val postNotificationsState = third as R.a0_2
                postNotificationsState.setValue(postNotifications ?: (postNotificationsState.getValue() as Boolean))
            }
            return Unit
        }
        }
        // Fallback for every other caseId: p1 must be a String, first an OutgoingContent, second
        // and third functions.
        return HttpCacheKt.a(first as OutgoingContent, second as (Any?) -> Any?, third as (Any?) -> Any?, p1 as String)
    }
}
