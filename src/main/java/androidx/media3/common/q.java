/*
 * Serves either as a side-sheet accessibility command or as a player listener event, both built on
 * the same stored target and int. The accessibility path ignores kind; the listener path uses kind
 * to decide how the target is read.
 */
package androidx.media3.common;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class q implements ListenerSet.Event, AccessibilityViewCommand {
    /** Selects which listener event this instance dispatches. */
    public final int a;
    public final Object c;
    public final int b;

    /**
     * The constructor takes the int value first, then kind, then the target, which differs from
     * the field order.
     */
    public q(int value, int kind, Object target) {
        this.a = kind;
        this.c = target;
        this.b = value;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return SideSheetBehavior.a((SideSheetBehavior) this.c, this.b, view, arguments);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 reads the target as a SimpleBasePlayer.State and any other kind reads it as a
        // MediaItem; the int is passed on unchanged in both cases.
        switch (this.a) {
            case 0:
                SimpleBasePlayer.B((SimpleBasePlayer.State) this.c, this.b, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.P((MediaItem) this.c, this.b, (Player.Listener) obj);
                return;
        }
    }
}
