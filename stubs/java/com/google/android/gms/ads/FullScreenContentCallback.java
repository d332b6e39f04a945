// Stand-in for the Google Mobile Ads SDK (not served here with this API): it answers like the SDK's
// test mode, with plain test ads that load later on the main thread.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
