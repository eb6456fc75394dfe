// Stand-in for the 7moor customer-service UI library's CustomEntranceItem (com.m7.imkfsdk, not
// served by any registry): one extra entry offered in the chat, by name and whether it shows.
package com.m7.imkfsdk.entity;

public class CustomEntranceItem {
    public final String name;
    public final boolean show;

    public CustomEntranceItem(String name, boolean show) {
        this.name = name;
        this.show = show;
    }
}
