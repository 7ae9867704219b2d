// Stand-in for Google Mobile Ads, which no registry here serves: no ad is shown.
package com.google.android.gms.ads;

/** Told when an interstitial is closed. */
public interface AdListener {
    /**
     * An interface here; the real AdListener is an abstract class.
     */
    void onAdClosed();
}
