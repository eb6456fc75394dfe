/*
 * Keeps shared lookup tables of ad field names: a list of top-level ad info section names, and
 * maps from camelCase field names to snake_case output keys for video, H5 and download links, and
 * general ad fields. Each collection is an anonymous subclass whose instance initializer adds the
 * entries. All of them are public, static and mutable, so an add or put anywhere changes them for
 * every reader. A map lookup for a name that has no entry returns null.
 */
package ad.keys;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each nested class is loaded, and its map filled, only on first use of that class, not when
 * AdKeys itself loads.
 */
public final class AdKeys {

    //广告信息：
    public static final ArrayList<String> adInfoKeys = new ArrayList<String>() {
        {
            // Insertion order is kept, from adBaseInfo at index 0 to adMaterialInfo at index 3,
            // four entries in all.
            add("adBaseInfo");
            add("advertiserInfo");
            add("adConversionInfo");
            add("adMaterialInfo");
        }
    };

    static {
        new ArrayList<String>() {
            {
                add("mAdScene");
            }
        };
    }

    // 视频返回字段
    public static final class VideoFieldKeys {
        /**
         * Holds a single mapping, materialUrl to ad_video_url; any other video field name looks up
         * as null.
         */
        public static final HashMap<String, String> videoUrlKeyMap = new HashMap<String, String>() {
            {
                put("materialUrl", "ad_video_url");
            }
        };

        static {
            new ArrayList<String>() {
                {
                    add("featureType");
                    add("materialUrl");
                    add("photoId");
                    add("width");
                    add("height");
                    add("coverUrl");
                    add("videoDuration");
                    add("firstName");
                    add("blurBackgroundUrl");
                    add("videoWidth");
                    add("videoHeight");
                    add("likeCount");
                    add("commentCount");
                    add("source");
                    add("ruleId");
                }
            };
        }
    }

    //h5链接
    public static final class H5Keys {
        public static final HashMap<String, String> h5UrlKeyMap = new HashMap<String, String>() {
            {
                // Four link fields map to output keys, e.g. deeplinkUrl becomes app_deeplink;
                // HashMap keeps no order, so iteration need not follow the put order.
                put("h5Url", "h5_url");
                put("appDownloadUrl", "app_download_url");
                put("marketUrl", "market_url");
                put("deeplinkUrl", "app_deeplink");
            }
        };

        static {
            new ArrayList<String>() {
                {
                    add("h5Url");
                    add("h5Type");
                    add("deeplinkUrl");
                    add("appDownloadUrl");
                    add("marketUrl");
                    add("retryH5TimeStep");
                }
            };
        }
    }

    //返回字段
    public static final class AdFieldKeys {
        //返回字段映射
        public static final HashMap<String, String> adFieldKeyMap = new HashMap<String, String>() {
            {
                // Eight field names are renamed, some to different wording rather than only a case
                // change, e.g. adOperationType to interaction_type, adActionDescription to
                // button_text and productName to developer_name.
                put("creativeId", "creative_id");
                put("adOperationType", "interaction_type");
                put("adActionDescription", "button_text");
                put("appName", "app_name");
                put("adSourceDescription", "app_des");
                put("appPackageName", "app_pkg_name");
                put("productName", "developer_name");
                put("appVersion", "app_version");
            }
        };

        static {
            new ArrayList<String>() {
                {
                    add("creativeId");
                    add("adSourceType");
                    add("adDescription");
                    add("adMarkIcon");
                    add("adSourceDescription");
                    add("adOperationType");
                    add("adActionDescription");
                    add("adActionBarColor");
                    add("adShowDuration");
                    add("appName");
                    add("appIconUrl");
                    add("appPackageName");
                    add("appScore");
                    add("appDownloadCountDesc");
                    add("appCategory");
                    add("appImageUrl");
                    add("appImageSize");
                    add("appDescription");
                    add("enableSkipAd");
                    add("ecpm");
                    add("videoPlayedNS");
                    add("productName");
                    add("showUrl");
                    add("clickUrl");
                    add("convUrl");
                    add("adGrayMarkIcon");
                    add("appVersion");
                    add("corporationName");
                    add("packageSize");
                    add("skipSecond");
                }
            };
        }
    }
}
