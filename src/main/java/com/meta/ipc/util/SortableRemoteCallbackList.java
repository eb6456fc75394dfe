/*
 * Holds remote callbacks with their cookies, keyed by binder and also kept in a list that is
 * re-sorted with the optional comparator after each register and unregister. Registering links a
 * death recipient; when the remote side dies, it removes the entry under the shared lock, then
 * calls onCallbackDied, which subclasses may override. A broadcast runs as beginBroadcast, then
 * getBroadcastItem and getBroadcastCookie for indexes below the returned count, then
 * finishBroadcast. kill unlinks everything and makes later register calls return false.
 */
package com.meta.ipc.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortableRemoteCallbackList<E extends IInterface, C> {

    /**
     * Keyed by binder, so registering the same callback again replaces its earlier entry.
     */
    private final ArrayMap<IBinder, CallbackDeathRecipient> mCallbacks = new ArrayMap<>();

    private final List<CallBackCookieItem<E, C>> mOrderedCallbacks = new ArrayList<>(10);

    private final Comparator<CallBackCookieItem<E, C>> mComparator;

    private final Object mCallbackOpLock = new Object();

    /**
     * -1 means no broadcast is in progress; otherwise it holds the count taken by beginBroadcast.
     */
    private int mBroadcastCount = -1;

    private boolean mKilled = false;

    /**
     * Snapshot array that is reused across broadcasts and grown only when too small.
     */
    private CallBackCookieItem<E, C>[] mActiveBroadcast;

    public SortableRemoteCallbackList(Comparator<CallBackCookieItem<E, C>> comparator) {
        this.mComparator = comparator;
    }

    public boolean register(E callback, C cookie) {
        synchronized (mCallbackOpLock) {
            if (mKilled) {
                return false;
            }
            IBinder binder = callback.asBinder();
            try {
                CallBackCookieItem<E, C> item = new CallBackCookieItem<>(callback, cookie);
                CallbackDeathRecipient recipient = new CallbackDeathRecipient(callback, item);
                // Removing any old entry first keeps one item per binder, so a new cookie replaces
                // the old one; the nested synchronized call re-enters the same lock.
                unregister(callback);
                // If this throws because the binder is already dead, register returns false, and
                // any earlier registration has already been removed.
                binder.linkToDeath(recipient, 0);
                mCallbacks.put(binder, recipient);
                mOrderedCallbacks.add(item);
                if (mComparator != null) {
                    Collections.sort(mOrderedCallbacks, mComparator);
                }
                return true;
            } catch (RemoteException e) {
                return false;
            }
        }
    }

    public boolean unregister(E callback) {
        synchronized (mCallbackOpLock) {
            CallbackDeathRecipient recipient = mCallbacks.remove(callback.asBinder());
            if (recipient != null) {
                recipient.callback.asBinder().unlinkToDeath(recipient, 0);
                // CallBackCookieItem does not override equals, so this removes the exact item that
                // was registered.
                mOrderedCallbacks.remove(recipient.item);
                if (mComparator != null) {
                    Collections.sort(mOrderedCallbacks, mComparator);
                }
                return true;
            }
            return false;
        }
    }

    public void kill() {
        synchronized (mCallbackOpLock) {
            // Every recipient is unlinked, so no death notification arrives after kill.
            for (int cbi = mCallbacks.size() - 1; cbi >= 0; cbi--) {
                CallbackDeathRecipient recipient = mCallbacks.valueAt(cbi);
                recipient.callback.asBinder().unlinkToDeath(recipient, 0);
            }
            mCallbacks.clear();
            mOrderedCallbacks.clear();
            mKilled = true;
        }
    }

    public void onCallbackDied(E callback) {
    }

    public void onCallbackDied(E callback, Object cookie) {
        onCallbackDied(callback);
    }


    public int beginBroadcast() {
        synchronized (mCallbackOpLock) {
            // A broadcast begun with zero callbacks leaves the count at 0, so this check does not
            // reject a second call in that case.
            if (mBroadcastCount > 0) {
                throw new IllegalStateException(
                        "beginBroadcast() called while already in a broadcast");
            }
            int count = mOrderedCallbacks.size();
            mBroadcastCount = count;
            if (count <= 0) {
                return 0;
            }
            // Copying into a snapshot keeps indexes stable while callbacks register or unregister
            // during the broadcast. For example, with 3 callbacks and an array of length 8 kept
            // from an earlier broadcast, only slots 0 to 2 are overwritten.
            CallBackCookieItem<E, C>[] active = mActiveBroadcast;
            if (active == null || active.length < count) {
                active = new CallBackCookieItem[count];
                mActiveBroadcast = active;
            }
            for (int i = 0; i < count; i++) {
                active[i] = mOrderedCallbacks.get(i);
            }
            return count;
        }
    }

    /**
     * Runs without the lock and is valid only for indexes below the count from beginBroadcast,
     * before finishBroadcast clears the slots.
     */
    public E getBroadcastItem(int index) {
        return mActiveBroadcast[index].mCallback;
    }

    public C getBroadcastCookie(int index) {
        return mActiveBroadcast[index].mCookie;
    }

    public void finishBroadcast() {
        synchronized (mCallbackOpLock) {
            if (mBroadcastCount < 0) {
                throw new IllegalStateException(
                        "finishBroadcast() called outside of a broadcast");
            }
            CallBackCookieItem<E, C>[] active = mActiveBroadcast;
            if (active != null) {
                int N = mBroadcastCount;
                for (int i = 0; i < N; i++) {
                    // Clearing the slots stops the reused array from keeping finished callbacks
                    // reachable.
                    active[i] = null;
                }
            }
            mBroadcastCount = -1;
        }
    }

    public int getRegisteredCallbackCount() {
        synchronized (mCallbackOpLock) {
            if (mKilled) {
                return 0;
            }
            return mOrderedCallbacks.size();
        }
    }

    public E getRegisteredCallbackItem(int index) {
        synchronized (mCallbackOpLock) {
            if (mKilled) {
                return null;
            }
            // The count from getRegisteredCallbackCount is taken under a separate lock, so an
            // index from it can be stale and make get throw.
            return mOrderedCallbacks.get(index).mCallback;
        }
    }

    public C getRegisteredCallbackCookie(int index) {
        synchronized (mCallbackOpLock) {
            if (mKilled) {
                return null;
            }
            return mOrderedCallbacks.get(index).mCookie;
        }
    }

    public final class CallbackDeathRecipient implements IBinder.DeathRecipient {

        public final E callback;

        public final CallBackCookieItem<E, C> item;

        public CallbackDeathRecipient(E callback, CallBackCookieItem<E, C> item) {
            this.callback = callback;
            this.item = item;
        }

        @Override
        public final void binderDied() {
            synchronized (mCallbackOpLock) {
                // The binder is already dead, so only the stored entries are removed; nothing is
                // unlinked.
                mCallbacks.remove(callback.asBinder());
                mOrderedCallbacks.remove(item);
            }
            // Called after the lock is released, so an override runs without holding it.
            onCallbackDied(callback, item.mCookie);
        }

    }

    /**
     * Pairs a callback with its cookie; equality is by identity, which unregister and binderDied
     * use to remove it from the ordered list.
     */
    public static final class CallBackCookieItem<E, C> {
        final E mCallback;
        final C mCookie;

        public CallBackCookieItem(E callback, C cookie) {
            mCallback = callback;
            mCookie = cookie;
        }

        public C getCookie() {
            return mCookie;
        }
    }
}
