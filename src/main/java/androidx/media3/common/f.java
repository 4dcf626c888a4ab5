/*
 * Adapts three ways of running a Runnable to the Executor interface, with kind deciding how the
 * stored target is treated.
 */
package androidx.media3.common;

import android.os.Handler;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class f implements Executor {
    /** Selects how the runnable is posted. */
    public final int a;
    public final Object b;

    public f(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int kind = this.a;
        Object target = this.b;
        // Kind 0 hands the runnable to SimpleBasePlayer.e with the target as the player, 1 posts
        // it to a Handler and any other kind posts it to a HandlerWrapper; a target of the wrong
        // type throws ClassCastException.
        switch (kind) {
            case 0:
                SimpleBasePlayer.e((SimpleBasePlayer) target, runnable);
                return;
            case 1:
                ((Handler) target).post(runnable);
                return;
            default:
                ((HandlerWrapper) target).post(runnable);
                return;
        }
    }
}
