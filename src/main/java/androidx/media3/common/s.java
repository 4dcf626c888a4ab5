/*
 * Dispatches one of 25 SimpleBasePlayer listener notifications for a captured state, with kind
 * picking which one. It takes the form ListenerSet.Event expects: invoke receives one listener at
 * a time and passes it, together with the captured state, to a single static SimpleBasePlayer
 * helper.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class s implements ListenerSet.Event {
    /** Selects which listener event this instance dispatches. */
    public final int a;
    /**
     * The same state object goes to the helper on every invoke call, so every listener this event
     * reaches is given that one object.
     */
    public final SimpleBasePlayer.State b;

    public s(SimpleBasePlayer.State state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.a;
        SimpleBasePlayer.State state = this.b;
        // The cast happens before the switch, so an argument that is not a listener throws
        // ClassCastException whatever the kind.
        Player.Listener listener = (Player.Listener) obj;
        // Kinds 0 to 23 each map to one helper. Example: kind 8 calls SimpleBasePlayer.c0 with the
        // state and the listener.
        switch (kind) {
            case 0:
                SimpleBasePlayer.z(state, listener);
                return;
            case 1:
                SimpleBasePlayer.y(state, listener);
                return;
            case 2:
                SimpleBasePlayer.C(state, listener);
                return;
            case 3:
                SimpleBasePlayer.G(state, listener);
                return;
            case 4:
                SimpleBasePlayer.S(state, listener);
                return;
            case 5:
                SimpleBasePlayer.g0(state, listener);
                return;
            case 6:
                SimpleBasePlayer.a0(state, listener);
                return;
            case 7:
                SimpleBasePlayer.E(state, listener);
                return;
            case 8:
                SimpleBasePlayer.c0(state, listener);
                return;
            case 9:
                SimpleBasePlayer.J(state, listener);
                return;
            case 10:
                SimpleBasePlayer.q(state, listener);
                return;
            case 11:
                SimpleBasePlayer.b(state, listener);
                return;
            case 12:
                SimpleBasePlayer.x(state, listener);
                return;
            case 13:
                SimpleBasePlayer.V(state, listener);
                return;
            case 14:
                SimpleBasePlayer.j0(state, listener);
                return;
            case 15:
                SimpleBasePlayer.Z(state, listener);
                return;
            case 16:
                SimpleBasePlayer.w(state, listener);
                return;
            case 17:
                SimpleBasePlayer.j(state, listener);
                return;
            case 18:
                SimpleBasePlayer.K(state, listener);
                return;
            case 19:
                SimpleBasePlayer.d(state, listener);
                return;
            case 20:
                SimpleBasePlayer.i(state, listener);
                return;
            case 21:
                SimpleBasePlayer.i0(state, listener);
                return;
            case 22:
                SimpleBasePlayer.N(state, listener);
                return;
            case 23:
                SimpleBasePlayer.H(state, listener);
                return;
            // Kind 24, and any value outside 0 to 23, reaches SimpleBasePlayer.M.
            default:
                SimpleBasePlayer.M(state, listener);
                return;
        }
    }
}
