/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.mobileads;

/**
 * No constants here, unlike MoPub's error codes.
 */
public enum MoPubErrorCode {
}
