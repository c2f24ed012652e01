/*
 * Client-side front for the bound MusicService. Every query and command first calls
 * isServiceBound, which, when no service is set, asks the application to bind and reports false,
 * so a call made before the connection arrives does nothing but request it. While unbound, reads
 * fall back to null, -1, 0 or false, and switchTo keeps its track in pendingItem instead. load
 * builds the service's queue from a source, a track or a given list, caching the last library
 * lookup. switchTo picks a play mode from whether audio focus is held and whether the track
 * matches the current one. Listeners live on the application, not on the controller.
 */
package app.base;

import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.media3.PlaybackEventListener;
import app.media3.PlaybackService;
import app.cache.MediaItem;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;
import app.service.ServiceConnector;
import app.work.QueryCallbackRecord;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.HashSet;

import util.nativestrings.NativeStrings;

public abstract class PlaybackController {
    public final BaseApplication app;
    public MediaItem currentItem;
    public MediaItem pendingItem;
    public int state = 3;
    public WeakReference weakRef;
    /**
     * The connection that BaseApplication.bindPlayerService passes to bindService for this
     * controller.
     */
    public final ServiceConnector connection = new ServiceConnector(this, 1);
    /**
     * Null until bound; isServiceBound and isConnected both test only this field.
     */
    public MusicService playerService;
    /** A play mode chosen while the service was not bound; given to it once it is, -1 when none. */
    public int pendingMode = -1;

    public PlaybackController(BaseApplication app) {
        this.app = app;
        this.pendingItem = null;
        this.currentItem = null;
    }

    /**
     * Suspends only when bound and holding audio focus; the bound check inside isPlaying is then
     * already true.
     */
    public final void pauseIfPlaying() {
        if (this.isServiceBound()) {
            if (this.isPlaying()) {
                this.playerService.suspendPlayback();
            }
        }
    }

    /**
     * When bound, suspends first if focus is held, then always calls restartPlayback; when unbound
     * it only requests a bind.
     */
    public final void stopPlayback() {
        if (this.isServiceBound()) {
            if (this.playerService.hasAudioFocus()) {
                this.playerService.suspendPlayback();
            }
            this.playerService.restartPlayback();
        }
    }

    /**
     * Reloads the queue for the service's current source, passing the current track along, then
     * replaces currentTrack with the matching object from the new list, so the current track is an
     * element of that list and the old object's view reference is cleared.
     */
    public final void updateCurrent() {
        if (this.isServiceBound()) {
            final MusicService service = this.playerService;
            service.setQueue(service.config.library.loadEntries(service.currentSource, null), service.currentTrack);
            if (service.currentTrack != null) {
                // Swap in the reloaded instance of the current track
                for (MediaItem track : (Iterable<MediaItem>) service.trackList) {
                    // The loop stops at the first match. With duplicates the first match wins,
                    // and state change 8 fires once.
                    if (track.isSameItem(service.currentTrack)) {
                        Reference reference = service.currentTrack.viewRef;
                        if (reference != null) {
                            reference.clear();
                        }
                        service.currentTrack = track;
                        service.notifyPlaybackState(8);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Feeds the current track back into switchTo. With the same id, switchTo pauses while focus is
     * held and otherwise resumes or restarts, so this acts as a play/pause toggle. With no current
     * track, switchTo's catch path calls playTrack with null and mode 1.
     */
    public final void reloadCurrent() {
        if (this.isServiceBound()) {
            this.switchTo(this.playerService.currentTrack);
        }
    }

    public abstract int getMode();

    /**
     * A HashSet, so adding the same listener twice keeps one entry; this works whether or not the
     * service is bound.
     */
    public final void addListener(PlaybackEventListener playbackEventListener) {
        if (this.app.listeners == null) {
            this.app.listeners = new HashSet();
        }
        this.app.listeners.add(playbackEventListener);
    }

    /**
     * Returns the service's own list object, or null while unbound.
     */
    public final EntryList getQueue() {
        if (this.isServiceBound()) {
            return this.playerService.trackList;
        }
        return null;
    }

    /**
     * Finds the position with List.indexOf, so equals decides the match; returns -1 when unbound,
     * when track is null or when there is no list.
     */
    public final int indexOfItem(MediaItem track) {
        if (this.isServiceBound()) {
            final PlaybackService service = this.playerService;
            if (track != null) {
                AbstractList trackList = service.trackList;
                if (trackList != null) {
                    return trackList.indexOf(track);
                }
            }
        }
        return -1;
    }

    public final MediaItem getCurrentItem() {
        if (this.isServiceBound()) {
            return this.playerService.currentTrack;
        }
        return null;
    }

    public final boolean hasCurrentItem() {
        return this.getCurrentItem() != null;
    }

    /**
     * Returns the service's getFadeLevel value, which switchTo also reads as a position; 0 while
     * unbound.
     */
    public final int getCount() {
        if (this.isServiceBound()) {
            return this.playerService.getFadeLevel();
        }
        return 0;
    }

    public final boolean isPlaying() {
        // Playing means holding audio focus; the prepared, next and previous checks below map to
        // hasActiveTrack, isBusy and isReady in the same way.
        return this.isServiceBound() && this.playerService.hasAudioFocus();
    }

    public final boolean isPrepared() {
        return this.isServiceBound() && this.playerService.hasActiveTrack();
    }

    public final boolean canSeekNext() {
        return this.isServiceBound() && this.playerService.isBusy();
    }

    public final boolean canSeekPrevious() {
        return this.isServiceBound() && this.playerService.isReady();
    }

    public final void removeListener(PlaybackEventListener playbackEventListener) {
        HashSet listeners = this.app.listeners;
        if (listeners != null) {
            listeners.remove(playbackEventListener);
        }
    }

    /** Whether the service is bound; unlike isServiceBound, asks for no bind. */
    public final boolean isConnected() {
        return this.playerService != null;
    }

    /**
     * Side effect: when unbound, asks the application to bind and returns false for this call;
     * true comes back only once playerService has been set.
     */
    public final boolean isServiceBound() {
        boolean unbound = this.playerService == null;
        if (unbound) {
            this.app.bindPlayerService();
        }
        return !unbound;
    }

    /**
     * With a source, it becomes currentSource and the queue is the given list or one loaded from
     * the library. Without a source but with a track, the track becomes currentSource and the
     * queue is built the same way, never from the cache. With only a list, that list is queued as
     * is and currentSource is untouched. With nothing, no call is made.
     */
    public final void load(MediaItem source, MediaItem track, EntryList list, boolean reuseCached) {
        if (this.isServiceBound()) {
            final MusicService service = this.playerService;
            final BaseApplication application = service.config;
            if (source == null) {
                if (track != null) {
                    service.currentSource = track;
                    service.setQueue(list == null ? application.library.loadEntries(track, null) : list, track);
                } else if (list != null) {
                    service.setQueue(list, track);
                }
            } else {
                service.currentSource = source;
                if (list == null) {
                    MusicLibrary library = application.library;
                    if (reuseCached) {
                        // Reuse the last loaded entries when the same source is requested again
                        QueryCallbackRecord cache = library.mediaListener;
                        EntryList entries;
                        if (cache != null) {
                            if (((MediaItem) cache.query).isSameItem(source)) {
                                entries = (EntryList) cache.result;
                            } else {
                                entries = null;
                            }
                        } else {
                            // The cache record is created on the first cached request, so that
                            // request always loads.
                            library.mediaListener = new QueryCallbackRecord(library);
                            entries = null;
                        }
                        // Also reached when the cached source differs or the cached result is
                        // null. The one-entry record then takes the new source and entries,
                        // replacing the previous pair.
                        if (entries == null) {
                            entries = library.loadEntries(source, null);
                            QueryCallbackRecord record = library.mediaListener;
                            record.query = source;
                            record.result = entries;
                        }
                        list = entries;
                    } else {
                        list = library.loadEntries(source, null);
                    }
                }
                service.setQueue(list, track);
            }
        }
    }

    /**
     * Play mode: 1 when the current track cannot be read, 2 when switching away from a playing
     * track, 3 when restarting the same stopped track, 4 when starting a different track while
     * nothing plays; the same id while playing pauses instead. track.id is read outside the try,
     * so track must be non-null once a current track exists.
     */
    public final void switchTo(MediaItem track) {
        if (this.isServiceBound()) {
            PlaybackService service;
            long currentId;
            try {
                service = this.playerService;
                currentId = service.currentTrack.id;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                this.playerService.playTrack(track, 1);
                return;
            }
            if (service.hasAudioFocus()) {
                if (track.id == currentId) {
                    this.playerService.suspendPlayback();
                    return;
                }
                this.playerService.playTrack(track, 2);
            } else if (track.id == currentId) {
                if (this.playerService.getFadeLevel() > 0) {
                    int position = this.playerService.getFadeLevel();
                    PlaybackService current = this.playerService;
                    // The length is 0 while a track is active, so any positive level fails
                    // there. With no active track, a position within the track's length
                    // (startCount) resumes it there instead of playing it anew with mode 3.
                    if (position <= (current.hasActiveTrack() ? 0 : current.startCount)) {
                        this.playerService.replayCurrent();
                        return;
                    }
                }
                this.playerService.playTrack(track, 3);
            } else {
                AppUtils.logLong(this.app.simpleName,
                        NativeStrings.getInstance()
                        .decodeInts(new int[]{573984804, 108070185, 1342508370, 1012548106, 1646798104, 1694899513}));
                this.playerService.playTrack(track, 4);
            }
            return;
        }
        // Unbound: the track is kept in pendingItem, and isServiceBound has already requested the
        // bind.
        this.pendingItem = track;
    }
}
