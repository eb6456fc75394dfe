/*
 * Combines several weighted progress parts into one value on a 0 to 100000 scale. Each type's P
 * holds a weight and a value clamped to [0, weight] when set, and getCurrent adds the values and
 * caps the sum. The constructor registers all four types: FAKE, INIT and EXT get 1000, 2000 and
 * 3000, and REAL gets the remaining 94000.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class DownloadProgress {

    Map<Type, P> progresses = new ConcurrentHashMap<>();

    //- 核心接口，获取当前值
    //---------------------------------------------------------------------------

    /**
     * 获取当前进度，进度范围是: [0, 100000]
     * 为各类型进度值之和，超过 100000 时取 100000。
     *
     * @return 当前进度
     */
    public synchronized long getCurrent() {
        long current = 0;
        for (P p : progresses.values()) {
            current += p.value.get();
        }
        // The cap applies when setWeight has pushed the weights past 100000 in total.
        return current > 100000 ? 100000 : current;
    }

    //- 初始化相关接口
    //---------------------------------------------------------------------------

    public DownloadProgress() {
        long fakeWeight = (long) Math.rint(1000);
        long initWeight = (long) Math.rint(2000);
        long extWeight = (long) Math.rint(3000);
        init(Type.FAKE, fakeWeight);
        init(Type.INIT, initWeight);
        init(Type.EXT, extWeight);
        init(Type.REAL, 100000 - fakeWeight - initWeight - extWeight);
    }

    /**
     * 初始化 进度统计
     *
     * @param type 类型
     * @param weight 进度权重，一共加起来只能有 100000 的值
     */
    public synchronized void init(Type type, long weight) {
        P p = new P(type, weight, 0);
        progresses.put(type, p);
    }

    //- P 属性相关的接口
    //---------------------------------------------------------------------------

    /**
     * 设置进度百分比
     *
     * @param percent 百分比， 1 表示 100%，2表示 200%
     */
    public synchronized void setPercent(Type type, double percent) {
        P p = getP(type);
        p.setPercent(percent);
    }

    /**
     * 直接设置进度值
     *
     * @param value 值
     */
    public synchronized void set(Type type, long value) {
        P p = getP(type);
        p.setValue(value);
    }

    /**
     * 设置权重
     *
     * @param weight 权重
     */
    public synchronized void setWeight(Type type, long weight) {
        P p = getP(type);
        p.setWeight(weight);
    }

    /**
     * Throws for a type that has no P; the constructor registers all four types.
     */
    private P getP(Type type) {
        P p = progresses.get(type);
        if (p == null) {
            throw new RuntimeException("type not exists: " + type);
        }
        return p;
    }

    public enum Type {
        REAL,
        FAKE,
        INIT,
        EXT,
    }

    /**
     * 代表一个进度指标
     */
    public static class P {
        final AtomicLong weight = new AtomicLong(0);
        final AtomicLong value = new AtomicLong(0);
        final Type type;

        public P(Type type, long weight, long value) {
            this.weight.set(weight);
            this.value.set(value);
            this.type = type;
        }

        /**
         * 按百分比设置进度值
         *
         * @param percent 百分比，1代表100%，2代表200%
         */
        public void setPercent(double percent) {

            // Rounds to the nearest long; with REAL's weight of 94000, 0.5 gives 47000, and 2.0
            // gives 188000, which setValue clamps to 94000.
            long v = (long) Math.rint(percent * weight.get());
            setValue(v);
        }

        /**
         * @param value 设置的进度值
         * value 最小值为 0，最大值为 weight
         */
        public void setValue(long value) {

            if (value < 0) {
                value = 0;
            }
            long max = weight.get();
            if (value > max) {
                value = max;
            }
            this.value.set(value);
        }

        /**
         * 设置权重
         *
         * @param weight 权重或者占比
         * 如果大于 0，则 percent >= 100% 时 value == weight
         */
        public void setWeight(long weight) {
            // Does not re-clamp the current value, so a value above a lowered weight stays until
            // the next set.
            this.weight.set(weight);
        }
    }
}
