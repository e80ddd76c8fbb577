// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics): builds empty hits.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        /**
         * The category and action are dropped, where the library's map holds them.
         */
        public Map<String, String> build() {
            return Collections.emptyMap();
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.emptyMap();
        }
    }
}
