/*
 * Orders SerFields by effective name via MySer.compareByName, fixing serialization order.
 */
package com.meta.p4n.serial;

import java.util.Comparator;

public final class SerFieldComparator implements Comparator<MySer.SerField> {
   @Override
   public final int compare(MySer.SerField left, MySer.SerField right){
      return MySer.compareByName(left, right);
   }
}
