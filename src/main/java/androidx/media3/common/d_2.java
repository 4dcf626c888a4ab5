/*
 * Defers one of four SimpleBasePlayer state updates that take a state and a boolean until get() is
 * called, choosing the update by the kind fixed at construction.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class d_2 implements Supplier {
    /** Selects which state transformation this supplier runs. */
    public final int a;
    public final SimpleBasePlayer.State b;
    public final boolean c;

    public d_2(SimpleBasePlayer.State state, boolean value, int kind) {
        this.a = kind;
        this.b = state;
        this.c = value;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.a;
        boolean value = this.c;
        SimpleBasePlayer.State state = this.b;
        // Nothing is cached, so each get() runs the chosen helper again; kind 3 or any unmatched
        // value uses SimpleBasePlayer.a.
        switch (kind) {
            case 0:
                return SimpleBasePlayer.X(state, value);
            case 1:
                return SimpleBasePlayer.s(state, value);
            case 2:
                return SimpleBasePlayer.l0(state, value);
            default:
                return SimpleBasePlayer.a(state, value);
        }
    }
}
