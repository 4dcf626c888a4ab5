/*
 * Defers one of three SimpleBasePlayer state updates that take a state and an int until get() is
 * called.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class k implements Supplier {
    /** Selects which state transformation this supplier runs. */
    public final int a;
    public final SimpleBasePlayer.State b;
    public final int c;

    public k(SimpleBasePlayer.State state, int index, int kind) {
        this.a = kind;
        this.b = state;
        this.c = index;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.a;
        int index = this.c;
        SimpleBasePlayer.State state = this.b;
        // Kind 0 calls k0, 1 calls o, and 2 or any other value calls R, each with the stored
        // index.
        switch (kind) {
            case 0:
                return SimpleBasePlayer.k0(state, index);
            case 1:
                return SimpleBasePlayer.o(state, index);
            default:
                return SimpleBasePlayer.R(state, index);
        }
    }
}
