/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md). There is
 * no ad server: nothing loads and nothing is shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain;
    private final String message;

    public AdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    /** The error code. */
    public int getCode() {
        return code;
    }

    /** The error domain. */
    public String getDomain() {
        return domain;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }
}
