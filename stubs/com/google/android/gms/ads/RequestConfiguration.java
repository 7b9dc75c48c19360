/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md). There is
 * no ad server: nothing loads and nothing is shown.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {
    /**
     * Lacks the SDK builder's setters.
     */
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
