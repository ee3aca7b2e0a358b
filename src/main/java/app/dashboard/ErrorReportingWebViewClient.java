/*
 * WebView client that keeps navigation inside the WebView and turns a main-frame load error into
 * an error state on the view model.
 */
package app.dashboard;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.logging.Logger;

public final class ErrorReportingWebViewClient extends WebViewClient {
    public final DashboardViewModel viewModel;

    public ErrorReportingWebViewClient(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load each requested URL itself.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failing main page switches the screen to the error state.
        if (request != null && request.isForMainFrame()) {
            Logger.INSTANCE.warn();
            // Each main-frame error posts a new NetworkOrServer state, even when the current state
            // is already that kind.
            viewModel.get_state().setValue(new ErrorState(ErrorKind.NetworkOrServer));
        }
    }
}
