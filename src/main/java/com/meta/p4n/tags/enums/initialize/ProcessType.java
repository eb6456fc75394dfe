// The p4n plugin framework's ProcessType:
// the kinds of app process the framework tells apart. H host, X and P game processes, M the
// MetaVerse process, O other, R render, AUTO the auto-test process, A any process.
package com.meta.p4n.tags.enums.initialize;

public enum ProcessType {
    H, X, P, M, O, R, AUTO, A
}
