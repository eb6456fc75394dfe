// Stand-in for an obfuscated helper that the inlined Douyin share code calls (ParserHelper.verify(null));
// it is not in constraintlayout-core nor anywhere in the tree, and its body is unknown: it checks nothing.
package androidx.constraintlayout.core.parser;

public final class ParserHelper {
    private ParserHelper() {
    }

    public static void verify(Object value) {
    }
}
