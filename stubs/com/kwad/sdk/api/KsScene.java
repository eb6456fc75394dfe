// Stand-in for the Kuaishou ad SDK's KsScene (not served by any registry): the slot of a request;
// the stand-in loads nothing, so nothing reads it.
package com.kwad.sdk.api;

public class KsScene {
    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
