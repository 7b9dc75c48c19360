/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md). There is
 * no ad server: nothing loads and nothing is shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
