/*
 * Adapts many unrelated callback interfaces from media playback, extraction, image decoding, work
 * scheduling and the Facebook SDK, with each method forwarding to one static helper. The int
 * passed to the constructor is the only state. It is fixed at construction and read only by the
 * methods that switch on it: frame predicates, feature callbacks, DRM dispatcher events, extractor
 * constructors and bundle creators. The other methods ignore it. A kind that matches no case
 * reaches the default branch of each switch, so one instance takes exactly one branch in every
 * switching method.
 */
package androidx.media3.common;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.work.impl.model.WorkSpec;

import coil.EventListener;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FeatureManager$checkFeature$1;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;

public final class b implements ListenerSet.Event, Bundleable.Creator, CacheKeyFactory, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, Function, EventListener.Factory, FeatureManager.Callback {
    /** Selects which of the shared callbacks this instance runs. */
    public final int a;

    /**
     * Ignores kind and hands key building for the data spec entirely to the static
     * CacheKeyFactory.b helper.
     */
    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    /**
     * Kind is stored as given with no range check, so any value is accepted and unmatched values
     * reach the default branches.
     */
    public b(int kind) {
        this.a = kind;
    }

    /**
     * Behaves the same for every kind: it casts the argument to Player.Listener and reports the
     * first rendered frame, so an argument of another type throws ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Example: kind 24 passes the five ints to Id3Decoder.a; kind 0, 28 or any other value
        // passes them unchanged to Mp3Extractor.b.
        switch (this.a) {
            case 24:
                return Id3Decoder.a(first, second, third, fourth, fifth);
            default:
                return Mp3Extractor.b(first, second, third, fourth, fifth);
        }
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Casts the input to a raw List and applies WorkSpec.a to it, whatever the kind.
        return WorkSpec.a((List) obj);
    }

    @Override // androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int type, Format format, boolean flag, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores kind; all six arguments pass through unchanged and in the same order.
        return MediaParserChunkExtractor.a(type, format, flag, list, trackOutput, playerId);
    }

    /**
     * Does nothing for any kind.
     */
    @Override
    public final void a() {
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public Bitmap decode(byte[] data, int length) throws ImageDecoderException {
        // The argument order is swapped here: the helper takes the length first, then the byte
        // array.
        return BitmapFactoryImageDecoder.Factory.a(length, data);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void e(boolean enabled) {
        // Kind 28 queues the crash-related feature checks; every other kind starts app-event
        // setup.
        switch (this.a) {
            case 28:
                HashSet hashSet = FacebookSdk.a;
                // Both paths out of this branch simply return, and nothing is queued unless the
                // feature is enabled and UserSettingsManager.b() also returns true.
                if (enabled && UserSettingsManager.b()) {
                    FeatureManager featureManager = FeatureManager.a;
                    // Three checks are queued in the order CrashReport, ErrorReport, AnrReport,
                    // each with its own listener built from a distinct int (11, 12, 13).
                    androidx.constraintlayout.core.state.b crashListener = new androidx.constraintlayout.core.state.b(11);
                    FetchedAppGateKeepersManager.c(new FeatureManager$checkFeature$1(crashListener, FeatureManager.Feature.CrashReport));
                    androidx.constraintlayout.core.state.b errorListener = new androidx.constraintlayout.core.state.b(12);
                    FetchedAppGateKeepersManager.c(new FeatureManager$checkFeature$1(errorListener, FeatureManager.Feature.ErrorReport));
                    androidx.constraintlayout.core.state.b anrListener = new androidx.constraintlayout.core.state.b(13);
                    FetchedAppGateKeepersManager.c(new FeatureManager$checkFeature$1(anrListener, FeatureManager.Feature.AnrReport));
                    return;
                }
                return;
            default:
                HashSet hashSet2 = FacebookSdk.a;
                // When enabled, a new AppEventsManager$start$1 is added to
                // FetchedAppSettingsManager.e before FetchedAppSettingsManager.c() runs, so it is
                // already in that collection when c runs.
                if (enabled) {
                    AppEventsManager$start$1 listener = new AppEventsManager$start$1();
                    FetchedAppSettingsManager.e.add(listener);
                    FetchedAppSettingsManager.c();
                    return;
                }
                return;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Example: kind 16 reports keys restored, 17 reports keys removed, and any other kind,
        // including 0, reports keys loaded; the argument must be a
        // DrmSessionEventListener.EventDispatcher.
        switch (this.a) {
            case 16:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            case 17:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 22 gets the constructor from DefaultExtractorsFactory.b and other kinds get it from
        // c; the checked reflection exceptions from those helpers propagate to the caller.
        switch (this.a) {
            case 22:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind and forwards the listener and the flag set to DefaultAnalyticsCollector.q0.
        DefaultAnalyticsCollector.q0((AnalyticsListener) obj, flagSet);
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public void release() {
        // Ignores both kind and this instance, and calls the static DrmSessionReference.c helper.
        DrmSessionManager.DrmSessionReference.c();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 1 to 12 each pick one Bundleable type, and kind 0, 13 or any other value decodes a
        // CueGroup. Example: kind 11 rebuilds a VideoSize from the bundle.
        switch (this.a) {
            case 1:
                return StarRating.fromBundle(bundle);
            case 2:
                return ThumbRating.fromBundle(bundle);
            case 3:
                return Timeline.fromBundle(bundle);
            case 4:
                return Timeline.Period.fromBundle(bundle);
            case 5:
                return Timeline.Window.fromBundle(bundle);
            case 6:
                return TrackGroup.fromBundle(bundle);
            case 7:
                return TrackSelectionOverride.fromBundle(bundle);
            case 8:
                return TrackSelectionParameters.fromBundle(bundle);
            case 9:
                return Tracks.fromBundle(bundle);
            case 10:
                return Tracks.Group.fromBundle(bundle);
            case 11:
                return VideoSize.fromBundle(bundle);
            case 12:
                return Cue.fromBundle(bundle);
            default:
                return CueGroup.fromBundle(bundle);
        }
    }
}
