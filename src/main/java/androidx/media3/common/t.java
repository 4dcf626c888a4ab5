/*
 * Wraps either a player listener event or a datatransport critical section around two stored
 * objects and an int. Kind 0 carries an old and a new position info along with a reason, and other
 * kinds forward an analytics event time and a media item.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class t implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    /** Selects which listener event this instance dispatches. */
    public final int a;
    public final Object c;
    public final Object d;
    public final int b;

    /**
     * Fixes kind at 0, so invoke takes the position-info branch, and stores the reason in b.
     */
    public t(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.a = 0;
        this.b = reason;
        this.c = oldPosition;
        this.d = newPosition;
    }

    /**
     * The general constructor takes its arguments in the order value, first object, kind, second
     * object.
     */
    public t(int value, Object first, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = value;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Ignores kind and casts the first object to Uploader and the second to TransportContext,
        // so it works only for instances built with those types.
        return Uploader.h((Uploader) this.c, (TransportContext) this.d, this.b);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Example: kind 0 passes the int first, then the two position infos in
                // construction order, then the listener.
                SimpleBasePlayer.T(this.b, (Player.PositionInfo) this.c, (Player.PositionInfo) this.d, (Player.Listener) obj);
                return;
            default:
                // Any other kind casts the objects to an event time and a MediaItem and passes the
                // int third.
                DefaultAnalyticsCollector.r0((AnalyticsListener.EventTime) this.c, (MediaItem) this.d, this.b, (AnalyticsListener) obj);
                return;
        }
    }
}
