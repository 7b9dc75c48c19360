/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md). There is
 * no ad server: nothing loads and nothing is shown.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String domain, String message) {
        super(code, domain, message);
    }
}
