// Stand-in for the Pangle plugin loader's Plugin type (not served by any registry): only passed
// around, never read.
package com.bytedance.pangle.plugin;

public class Plugin {
}
