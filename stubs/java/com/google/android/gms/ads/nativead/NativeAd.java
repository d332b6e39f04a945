// Stand-in for the Google Mobile Ads SDK (not served here with this API): it answers like the SDK's
// test mode, with plain test ads that load later on the main thread.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/** A native test ad. */
public class NativeAd {
    private final MediaContent mediaContent = new MediaContent() {
    };

    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "This is a test native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
