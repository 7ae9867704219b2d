// Stand-in for Google Mobile Ads, which no registry here serves: no ad is shown.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            // Builds an empty request; the real builder also takes options.
            return new AdRequest();
        }
    }
}
