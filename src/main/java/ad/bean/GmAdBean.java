/*
 * Holds one ad source's aggregation platform name, slot id and bidding flag, all fixed at
 * construction, plus a price that callers set later.
 */
package ad.bean;

public final class GmAdBean {
    public final String adnName;  //聚合平台信息
    /**
     * The only mutable field; it stays 0.0 until assigned.
     */
    public double price;
    public final String unitId; // 广告位id
    public final boolean bidding;   //是否是竞价

    public GmAdBean(String adnName, String unitId, boolean bidding) {
        this.adnName = adnName;
        this.unitId = unitId;
        this.bidding = bidding;
    }

    @Override
    public final String toString() {
        return "GmAdBean{" +
                ", adnName='" + adnName + '\'' +
                ", price=" + price +
                ", unitId='" + unitId + '\'' +
                ", isBidding='" + bidding + '\'' +
                '}';
    }
}
