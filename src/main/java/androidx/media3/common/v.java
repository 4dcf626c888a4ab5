/*
 * Uses the single long for two unrelated interfaces: as a constant position and as the maximum
 * sample count for bandwidth-sample eviction.
 */
package androidx.media3.common;

import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class v implements SimpleBasePlayer.PositionSupplier, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long a;

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public long get() {
        // Builds a new constant supplier from the long on each call and returns its value.
        return SimpleBasePlayer.PositionSupplier.getConstant(this.a).get();
    }

    public v(long value) {
        this.a = value;
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        // Leaves the eviction decision for the deque to the max-count function built from the same
        // long.
        return SlidingWeightedAverageBandwidthStatistic.getMaxCountEvictionFunction(this.a).shouldEvictSample(deque);
    }
}
