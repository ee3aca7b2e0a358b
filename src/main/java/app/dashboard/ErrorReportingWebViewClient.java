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
        // Returning false lets the WebView load every navigation itself.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failing main page switches the screen to the error state.
        if (request != null && request.isForMainFrame()) {
            DashboardViewModel viewModel = this.viewModel;
            Logger logger = Logger.INSTANCE;
            Object[] args = new Object[0];
            logger.getClass();
            logger.warn(args);
            // Every main-frame failure maps to NetworkOrServer, whatever its error code;
            // sub-resource failures never reach here.
            ErrorState state = new ErrorState(ErrorKind.NetworkOrServer);
            viewModel.get_state().setValue(state);
        }
    }
}
