/*
 * Raw Comparator that casts both arguments to CallBackCookieItem and delegates to
 * IPCServer.compareByCookie, ordering items by their Integer cookies.
 */
package com.meta.ipc.server;

import com.meta.ipc.util.SortableRemoteCallbackList;

import java.util.Comparator;

public final class CookieComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return IPCServer.compareByCookie((SortableRemoteCallbackList.CallBackCookieItem)o1, (SortableRemoteCallbackList.CallBackCookieItem)o2);
    }
}
