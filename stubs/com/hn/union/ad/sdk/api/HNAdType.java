/* Plain stand-in for the ad SDK, not the real one: the kinds of ad that the wrappers ask for. */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    FEED,
    FULLVIDEO
}
