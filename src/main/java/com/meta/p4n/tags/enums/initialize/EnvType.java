// The p4n plugin framework's EnvType: which
// side an injected field takes its value from, the host app or the loaded plugin.
package com.meta.p4n.tags.enums.initialize;

public enum EnvType {
    NONE, HOST, PLUGIN
}
