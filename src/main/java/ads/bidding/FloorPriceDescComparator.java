/*
 * Sorts ad items by floorPrice from highest to lowest, by comparing the second argument against
 * the first.
 */
package ads.bidding;

import ad.config.AdItem;
import java.util.Comparator;

public final class FloorPriceDescComparator implements Comparator<AdItem> {

    @Override
    public int compare(AdItem o1, AdItem o2) {
        return Integer.compare(o2.floorPrice, o1.floorPrice);
    }

}
