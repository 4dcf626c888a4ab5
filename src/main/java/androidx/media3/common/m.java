/*
 * Defers one of nine single-argument SimpleBasePlayer state updates, picked by kind, until get()
 * is called; only the state is captured.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class m implements Supplier {
    /** Selects which state transformation this supplier runs. */
    public final int a;
    public final SimpleBasePlayer.State b;

    public m(SimpleBasePlayer.State state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.a;
        SimpleBasePlayer.State state = this.b;
        // Kinds 0 to 7 map to the explicit cases, while kind 8 or any unmatched value such as -1
        // falls to SimpleBasePlayer.e0. Each get() runs the helper again.
        switch (kind) {
            case 0:
                return SimpleBasePlayer.k(state);
            case 1:
                return SimpleBasePlayer.O(state);
            case 2:
                return SimpleBasePlayer.m(state);
            case 3:
                return SimpleBasePlayer.f(state);
            case 4:
                return SimpleBasePlayer.u(state);
            case 5:
                return SimpleBasePlayer.g(state);
            case 6:
                return SimpleBasePlayer.n(state);
            case 7:
                return SimpleBasePlayer.p(state);
            default:
                return SimpleBasePlayer.e0(state);
        }
    }
}
