// Stand-in for the ad SDK's entry point (an ad service is not rebuilt here): it serves no ad;
// AdBannerView only refers to it.
package adsupport

object Ads
