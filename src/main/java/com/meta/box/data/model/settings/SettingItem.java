/*
 * Abstract base requiring each setting to supply a key and a title.
 */
package com.meta.box.data.model.settings;

public abstract class SettingItem {
    public abstract String getKey();
    public abstract String getTitle();
}
