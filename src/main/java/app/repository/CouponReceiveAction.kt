package app.repository

class CouponReceiveAction(
    private val repository: MetaAppInfoRepo,
    private val couponMap: HashMap<String, String>,
) : suspend () -> Any? {
    /**
     * Sends the map as given; the fetcher decides which keys it holds.
     */
    override suspend fun invoke(): Any? {
        return repository.metaApi.receiveCoupon(couponMap)
    }
}
