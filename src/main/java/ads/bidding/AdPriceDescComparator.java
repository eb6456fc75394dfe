/*
 * Sorts tasks by price from highest to lowest; equal prices compare as 0, so a stable sort keeps
 * their existing order.
 */
package ads.bidding;

import java.util.Comparator;

/**
 * 按价格降序排列的比较器，价格越高越靠前
 */
public final class AdPriceDescComparator implements Comparator<AdTask> {

    @Override
    public int compare(AdTask o1, AdTask o2) {
        float price1 = o1.price;
        float price2 = o2.price;
        return price1 > price2 ? -1 : price1 == price2 ? 0 : 1;
    }

}
