// Stand-in for the Google Mobile Ads SDK (not served here with this API): it answers like the SDK's
// test mode, with plain test ads that load later on the main thread.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the interstitial and the app-open test ads share: show reports shown, then dismissed. */
public abstract class FullScreenAd {
    /** Where every answer of the stand-in is delivered, later, as the SDK does. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        FullScreenContentCallback shown = callback;
        shown.onAdShowedFullScreenContent();
        MAIN.post(shown::onAdDismissedFullScreenContent);
    }
}
