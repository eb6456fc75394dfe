// Stand-in for the GDT ad SDK's plugin manager type PM (not served by any registry): only passed
// around, never read.
package com.qq.e.comm.managers.plugin;

public class PM {
}
