/*
 * Orders QR handler wrappers by their nullable priority through CompareUtils. Arguments of any
 * other type throw ClassCastException.
 */
package app.qrcode;

import java.util.Comparator;

import app.core.CompareUtils;
import app.scan.QrHandlerWrapper;

public final class SortOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return CompareUtils.compareNullable(((QrHandlerWrapper) obj).priority, ((QrHandlerWrapper) obj2).priority);
    }
}
