// Stand-in for play-services-location's LocationRequest: how often, how precisely and how long to ask for fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long durationMillis;
    private final int granularity;
    private final boolean waitForAccurateLocation;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        durationMillis = builder.durationMillis;
        granularity = builder.granularity;
        waitForAccurateLocation = builder.waitForAccurateLocation;
    }

    public int getPriority() { return priority; }
    public long getIntervalMillis() { return intervalMillis; }
    public long getDurationMillis() { return durationMillis; }
    public int getGranularity() { return granularity; }
    public float getMinUpdateDistanceMeters() { return 0f; }
    public boolean isWaitForAccurateLocation() { return waitForAccurateLocation; }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long durationMillis = Long.MAX_VALUE;
        private int granularity = Granularity.GRANULARITY_PERMISSION_LEVEL;
        private boolean waitForAccurateLocation = true;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder setGranularity(int granularity) {
            this.granularity = granularity;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            this.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
