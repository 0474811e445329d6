package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' hit builders (see GoogleAnalytics): a hit is a map of its fields. */
public class HitBuilders {
    public static class ScreenViewBuilder {
        final Map<String, String> mHit = new LinkedHashMap<>();

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            // Keys are "cd" plus the index in this stub; Google Analytics uses "&cd" plus the
            // index and also records a hit type.
            mHit.put("cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return mHit;
        }
    }

    public static class EventBuilder extends ScreenViewBuilder {
        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }
    }
}
