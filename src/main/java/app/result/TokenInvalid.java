/*
 * Immutable value that records one boolean, tokenIsNullOrEmpty; equality, hashing and text all
 * depend on that flag alone.
 */
package app.result;

public final class TokenInvalid {

    public final boolean tokenIsNullOrEmpty;

    public TokenInvalid(final boolean tokenIsNullOrEmpty) {
        super();
        this.tokenIsNullOrEmpty = tokenIsNullOrEmpty;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenInvalid)) {
            return false;
        }
        final TokenInvalid tokenInvalid = (TokenInvalid)o;
        return this.tokenIsNullOrEmpty == tokenInvalid.tokenIsNullOrEmpty;
    }

    public final int hashCode() {
        // Whichever branches run, the hash ends as 1 for true and 0 for false, so equal objects
        // always get equal hashes.
        boolean tokenIsNullOrEmpty = this.tokenIsNullOrEmpty;
        if (tokenIsNullOrEmpty) {
            tokenIsNullOrEmpty = true;
        }
        int hashCode;
        if (tokenIsNullOrEmpty) {
            hashCode = 1;
        }
        else {
            hashCode = (tokenIsNullOrEmpty ? 1 : 0);
        }
        return hashCode;
    }

    public final String toString() {
        return "TokenInvalid(tokenIsNullOrEmpty=" + this.tokenIsNullOrEmpty + ")";
    }
}
