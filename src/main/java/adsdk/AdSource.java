/*
 * Contract for an ad source: its placement id, a priority and the ad types it can display.
 */
package adsdk;

import java.util.HashSet;

/**
 * 广告源接口：定义广告源的通用行为
 */
public interface AdSource {
    /**
     * 返回广告位 id
     */
    int getSourceId();

    int getPriority();

    /**
     * 广告源支持展示的广告类型集合
     */
    HashSet<Integer> getSupportedTypes();
}
