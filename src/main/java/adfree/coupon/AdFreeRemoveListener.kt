package adfree.coupon

/**
 * Told when the ad was removed through the ad-free floating button.
 */
interface AdFreeRemoveListener {
    fun onRemove()
}
