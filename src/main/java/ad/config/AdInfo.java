/*
 * Describes one ad candidate. The constructor copies identity, type, bidding and floor settings
 * from a mutable Builder into final fields. price, detailUnitId, requestId, the second-* fields,
 * bobtailMaxPrice and rank stay writable so they can be updated after construction. The Builder
 * has no build method or validation: callers set its public fields and pass it in, and any field
 * left unset arrives as null, 0 or false.
 */
package ad.config;

public final class AdInfo {
    public final String uniqueId;
    public final String provider;
    public final String unitId;
    /**
     * This initializer is overwritten in the constructor, so detailUnitId always starts equal to
     * unitId.
     */
    public String detailUnitId = "";
    public final int type;
    public final int adLibType;
    public final int videoType;
    public final int refreshInterval;
    public final boolean isBidding;
    public final int pos;
    public float price = 0.0f;
    public final int floorPrice;
    public String requestId = "";
    public int secondPrice = 0;
    public String secondUnitId = "";
    public String secondProvider = "";
    public int bobtailMaxPrice = 0;
    public final int sortWeight;
    /**
     * Stays at -1 until a caller assigns a rank; the constructor does not set it.
     */
    public int rank = -1;

    public AdInfo(Builder builder) {
        this.uniqueId = builder.uniqueId;
        this.provider = builder.provider;
        this.unitId = builder.unitId;
        this.detailUnitId = this.unitId;
        this.type = builder.type;
        this.adLibType = builder.adLibType;
        this.videoType = builder.videoType;
        this.refreshInterval = builder.refreshInterval;
        this.isBidding = builder.isBidding;
        // price is the one writable field that takes its starting value from the Builder.
        this.price = builder.price;
        this.pos = builder.pos;
        this.floorPrice = builder.floorPrice;
        this.sortWeight = builder.sortWeight;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        // width and height are printed as fixed 0 values because this class has no such fields.
        // sortWeight and rank are not included.
        return "AdInfo{uniqueId='" + this.uniqueId + '\'' + ", provider='" + this.provider + '\'' + ", unitId='" + this.unitId + '\'' + ", detailUnitId='" + this.detailUnitId + '\'' + ", type=" + this.type + ", adLibType=" + this.adLibType + ", videoType=" + this.videoType + ", refreshInterval=" + this.refreshInterval + ", width=0, height=0, isBidding=" + this.isBidding + ", pos=" + this.pos + ", price=" + this.price + ", floorPrice=" + this.floorPrice + ", requestId=" + this.requestId + ", secondPrice=" + this.secondPrice + ", secondUnitId=" + this.secondUnitId + ", secondProvider=" + this.secondProvider + ", bobtailMaxPrice=" + this.bobtailMaxPrice + '}';
    }

    /**
     * Plain holder of constructor inputs. Its fields have no defaults beyond Java's null, 0 and
     * false, and nothing checks them.
     */
    public static final class Builder {
        public String provider;
        public String uniqueId;
        public String unitId;

        public int adLibType;

        public int pos;

        public int type;

        public float price;

        public int floorPrice;

        public int videoType;

        public int refreshInterval;

        public boolean isBidding;
        public int sortWeight;
    }
}
