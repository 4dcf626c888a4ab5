/*
 * Pairs each supported ad network with a fixed name string.
 */
package com.welmelix.sul.model

enum class AdPlatform(val platform: String) {
    GOOGLE("GoogleAd"),
    APPLOVIN("AppLovin")
}
