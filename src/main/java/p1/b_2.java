package p1;

import Y1.z_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.http.i_2;

import m.v_2;

import n1.H_2;
import n1.c_2;
import n1.d_2;

public final class b_2 extends InputConnectionWrapper {

    public final z_2 a;

    public b_2(InputConnection inputConnection, z_2 listener) {
        super(inputConnection, false);
        this.a = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        i_2 newWrapper;
        if (inputContentInfo == null) {
            newWrapper = null;
        } else {
            // The wrapped info is read back through .d twice at each use below.
            newWrapper = new i_2(13, new i_2(12, inputContentInfo));
        }

        z_2 listener = this.a;
        Bundle extras;
        // Bit 1 asks for read permission first; if the request throws, the content goes to the
        // wrapped connection unhandled.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((i_2) newWrapper.d).d).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo grantedInfo = (InputContentInfo) ((i_2) newWrapper.d).d;
            // Copies the caller's bundle so adding the key leaves it unchanged; a null bundle gets
            // a fresh one.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
        } else {
            extras = bundle;
        }
        ClipData clipData = new ClipData(((InputContentInfo) ((i_2) newWrapper.d).d).getDescription(), new ClipData.Item(((InputContentInfo) ((i_2) newWrapper.d).d).getContentUri()));
        c_2 builder;
        // From API 31 the i_2 builder is used; below it, d_2 gets the same clip and the value 2
        // set by hand.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new i_2(clipData, 2);
        } else {
            d_2 compatBuilder = new d_2();
            builder = compatBuilder;
            compatBuilder.d = clipData;
            compatBuilder.e = 2;
        }
        builder.q(((InputContentInfo) ((i_2) newWrapper.d).d).getLinkUri());
        builder.setExtras(extras);
        // A null result counts as handled and returns true; otherwise the wrapped connection gets
        // the original arguments.
        if (H_2.f((v_2) listener.d, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
