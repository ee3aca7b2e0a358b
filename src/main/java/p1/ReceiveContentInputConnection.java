package p1;

import android.view.View;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ReceiveContentInputConnection extends InputConnectionWrapper {

    public final View view;

    public ReceiveContentInputConnection(InputConnection inputConnection, View view) {
        super(inputConnection, false);
        this.view = view;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat newWrapper;
        if (inputContentInfo == null) {
            newWrapper = null;
        } else {
            // The wrapped info is read back through .unwrap again at each use below.
            newWrapper = InputContentInfoCompat.wrap(inputContentInfo);
        }

        View view = this.view;
        Bundle extras;
        // Bit 1 asks for read permission first; if the request throws, the content goes to the
        // wrapped connection unhandled.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) newWrapper.unwrap()).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo grantedInfo = (InputContentInfo) newWrapper.unwrap();
            // Copies the caller's bundle so adding the key leaves it unchanged; a null bundle gets
            // a fresh one.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
        } else {
            extras = bundle;
        }
        ClipData clipData = new ClipData(((InputContentInfo) newWrapper.unwrap()).getDescription(), new ClipData.Item(((InputContentInfo) newWrapper.unwrap()).getContentUri()));
        ContentInfoCompat.Builder builder;
        // From API 31 and below it alike, the builder gets the same clip and the value 2, so both
        // branches build the same thing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        }
        builder.setLinkUri(((InputContentInfo) newWrapper.unwrap()).getLinkUri());
        builder.setExtras(extras);
        // A null result counts as handled and returns true; otherwise the wrapped connection gets
        // the original arguments.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
