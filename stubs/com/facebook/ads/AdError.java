/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

public class AdError {
    final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
