/*
 * Acts as the factory lambda that receives a Context, building one configured WebView per call.
 * The view is stored in webViewRef before the page loads, and page-script navigation requests pass
 * through the bridge.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the web dashboard's WebView: JavaScript and DOM storage on, errors reported to the view
 * model, the [WebBridge] installed as `Android`, then the session's entry URL loaded.
 */
internal class WebViewFactory(
    private val scope: CoroutineScope,
    private val webViewRef: MutableState<WebView?>,
    private val ready: Ready,
    private val onNativeNavigate: State<(String) -> Unit>,
    private val viewModel: DashboardViewModel,
) : (Context) -> WebView {
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun invoke(context: Context): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = ErrorReportingWebViewClient(viewModel)
        // The callback reads onNativeNavigate.value when it is called, so a newer callback takes
        // effect without rebuilding the view.
        addJavascriptInterface(WebBridge(context, scope) { onNativeNavigate.value(it) }, "Android")
        // Stored before loadUrl, so the reference exists once loading starts.
        webViewRef.value = this
        loadUrl(ready.enterUrl)
    }
}
