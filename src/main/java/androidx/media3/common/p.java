/*
 * Defers one of seven SimpleBasePlayer state updates until get() is called. Each update pairs the
 * state with one typed value, such as playback parameters, audio attributes, a surface, metadata
 * or a size.
 */
package androidx.media3.common;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.util.Size;

import com.google.common.base.Supplier;

public final class p implements Supplier {
    /** Selects which state transformation this supplier runs. */
    public final int a;
    public final SimpleBasePlayer.State b;
    public final Object c;

    public p(SimpleBasePlayer.State state, Object value, int kind) {
        this.a = kind;
        this.b = state;
        this.c = value;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.a;
        Object value = this.c;
        SimpleBasePlayer.State state = this.b;
        // The stored value is cast to the type the kind implies, so a mismatch fails only at
        // get(), with ClassCastException. Example: kind 4 expects a Size, and kind 6 or any
        // unmatched value expects TrackSelectionParameters.
        switch (kind) {
            case 0:
                return SimpleBasePlayer.I(state, (PlaybackParameters) value);
            case 1:
                return SimpleBasePlayer.l(state, (AudioAttributes) value);
            case 2:
                return SimpleBasePlayer.U(state, (SurfaceHolder) value);
            case 3:
                return SimpleBasePlayer.r(state, (MediaMetadata) value);
            case 4:
                return SimpleBasePlayer.Q(state, (Size) value);
            case 5:
                return SimpleBasePlayer.t(state, (SurfaceView) value);
            default:
                return SimpleBasePlayer.h(state, (TrackSelectionParameters) value);
        }
    }
}
