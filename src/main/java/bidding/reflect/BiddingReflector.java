/*
 * Central switch and entry point for reading the underlying ad object out of a TTClientBidding
 * instance through private SDK fields. setEnabled sets this class's flag and those of
 * AppInfoExtractor, AbstractAdReflector and AdInfoExtractor together, so one call turns all
 * extraction on or off. getBiddingAdObject follows field b, then an inherited field matched by its
 * name text, then a path chosen by source. Reflective failures are printed and give null.
 */
package bidding.reflect;

import com.bytedance.sdk.openadsdk.TTClientBidding;

import installation.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BiddingReflector {
    public final static int DEFAULT_STATE = 0;
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final class InstanceHolder {
        public static final BiddingReflector instance = new BiddingReflector();
    }


    public static Object getFieldValue(Object target, String fieldName) {
        Object value = null;

        try {
            Field field = ReflectionUtils.findField(ReflectionUtils.classOf(target), fieldName);
            field.setAccessible(true);
            value = field.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Substring match of fieldName against Field.toString over fields declared above the target's
     * own class; the search stops at the first superclass level that has a match, and the last
     * matching field in the accumulated list wins.
     */
    public static Object getInheritedFieldValue(Object target, String fieldName) {
        try {
            Class targetClass = ReflectionUtils.classOf(target);
            ArrayList fields = new ArrayList();

            for(Class superclass = targetClass.getSuperclass(); superclass != null; superclass = superclass.getSuperclass()) {
                fields.addAll(Arrays.asList(superclass.getDeclaredFields()));
                Field match = null;
                Iterator iterator = fields.iterator();

                while(iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (candidate.toString().contains(fieldName)) {
                        match = (Field)candidate;
                    }
                }

                if (match != null) {
                    match.setAccessible(true);
                    match.get(target);
                    return match.get(target);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }


    public final void setEnabled(boolean value) {
        this.enabled.set(value);
        AppInfoExtractor.AppInfoHolder.instance.enabled.set(value);
        AbstractAdReflector.AbstractAdHolder.instance.enabled.set(value);
        AdInfoExtractor.AdInfoHolder.instance.enabled.set(value);
    }

    /**
     * Returns null when disabled, when bidding or its b field is null, or when any reflective step
     * throws.
     */
    public final Object getBiddingAdObject(TTClientBidding bidding, String source) {
        if (!this.enabled.get()) {
            return null;
        } else {
            try {
                if (bidding != null) {
                    Object holder = getFieldValue(bidding, "b");
                    if (holder != null) {
                        Object innerAd = getInheritedFieldValue(holder, "bykvm_try19.e.N");
                        // For source pangle the ad comes from the a field of an inherited field
                        // matching bykvm_19do.b.a; any other source reads videoAd from the inner
                        // object's a field. A null link along either path makes the next lookup
                        // return null, so the result is null.
                        return "pangle".equals(source) ? getFieldValue(getInheritedFieldValue(innerAd, "bykvm_19do.b.a"), "a") : getFieldValue(getFieldValue(innerAd, "a"), "videoAd");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
