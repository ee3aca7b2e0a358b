/*
 * Exposes two methods to WebView JavaScript: navigation requests are handed to the main thread,
 * and share requests build an absolute URL and launch a file share.
 */
package app.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bridge JavaScript exposé au WebView.
 * Permet de demander la navigation native et le partage d'un fichier distant.
 */
class WebBridge(
    private val context: Context,
    private val scope:   CoroutineScope,
    private val onNavigate: (String) -> Unit,
) {
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    @android.webkit.JavascriptInterface
    fun navigate(screen: String) {
        // JavaScript interface calls arrive on a WebView background thread, so the callback is
        // posted to the main looper.
        mainHandler.post { onNavigate(screen) }
    }

    @android.webkit.JavascriptInterface
    fun shareUrl(downloadUrl: String, filename: String) {
        // A relative path gains a leading slash if it lacks one, so "exports/r.pdf" becomes
        // webOrigin + "/exports/r.pdf".
        val fullUrl = if (downloadUrl.startsWith("http")) downloadUrl
                      else app.accounting.ServerConfig.webOrigin + if (downloadUrl.startsWith("/")) downloadUrl else "/$downloadUrl"
        val baseName = filename.substringAfterLast('/').substringAfterLast('\\').trim()
        // Only the last path segment is kept, so a/b\c.pdf gives c.pdf. A blank name, "." or ".."
        // uses the default name instead.
        val safeFilename = if (baseName.isBlank() || baseName == "." || baseName == "..") "export-releve.pdf" else baseName
        // Sharing runs in the given scope, so this method returns before the share finishes.
        scope.launch { FileShareHelper.shareFile(context, fullUrl, safeFilename) }
    }
}
