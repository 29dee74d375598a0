// Stand-in for Fused Location's LocationRequest: the priority and timing of location updates.
package com.google.android.gms.location;

public final class LocationRequest {

    final int priority;
    final long intervalMillis;
    final long maxUpdateDelayMillis;

    private LocationRequest(int priority, long intervalMillis, long maxUpdateDelayMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.maxUpdateDelayMillis = maxUpdateDelayMillis;
    }

    public static final class Builder {

        private final int priority;
        private long intervalMillis;
        private long maxUpdateDelayMillis;

        /**
         * The real builder checks its arguments and can change priority later; this one keeps any
         * priority or interval as given, even a negative interval.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long maxUpdateDelayMillis) {
            this.maxUpdateDelayMillis = maxUpdateDelayMillis;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis, maxUpdateDelayMillis);
        }
    }
}
