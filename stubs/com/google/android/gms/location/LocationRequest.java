// Stand-in for play-services-location's LocationRequest: how often and how long to ask for fixes.
package com.google.android.gms.location;

/** LocationManager knows no granularity or accuracy wait, so those settings are taken and left unused. */
public final class LocationRequest {
    private final long intervalMillis;
    private final long durationMillis;

    private LocationRequest(Builder builder) {
        intervalMillis = builder.intervalMillis;
        durationMillis = builder.durationMillis;
    }

    public long getIntervalMillis() { return intervalMillis; }
    public long getDurationMillis() { return durationMillis; }
    public float getMinUpdateDistanceMeters() { return 0f; }

    public static final class Builder {
        private final long intervalMillis;
        private long durationMillis = Long.MAX_VALUE;

        /** The priority picks no provider here: GPS is used when it is on (see LocationManagerClient). */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder setGranularity(int granularity) {
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
