/*
 * Opens a media request for playback through the MusicService's PlaybackController. startLoading
 * opens the request's title at once, or starts a worker thread to find a source when there is no
 * title. onStart interrupts that worker and cancels the service's current request. openUri routes
 * one slot type to a direct source, the local proxy or a content URI, and hands other slots to
 * SourceOpener. Failures fill errorCode, errorMessage and the log buffer. buildPayload returns
 * that message or a cancellation text.
 */
package app.download;

import android.net.Uri;
import android.provider.DocumentsContract;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.reflect.MethodInvoker;

import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

import app.cache.MediaItem;

import app.media3.CodeMapper;
import app.media3.SourceOpener;

import app.cache.LocalServer;

import app.content.AppUtils;
import app.content.MediaEntry;

import app.feed.ads.DispatchTask;

import app.data.Database;

import proxy.ProxyContext;

import player.PlaybackController;

public final class UriCopyTask extends SourceOpener {
	/**
	 * Service that owns the player, the proxy and the current id. It is also passed to
	 * SourceOpener.
	 */
	public final MusicService settings;
	/**
	 * Thread started by startLoading for requests with no title. onStart interrupts it and drops
	 * it.
	 */
	public Thread worker = null;
	/** Set while the worker looks for a source of a request that has none (app.feed.ads.DispatchTask kind 22). */
	public boolean busy = false;
	/** The request's copy in the cloud, when the worker found one. */
	public Object remoteFile = null;

	public UriCopyTask(MusicService settings, MediaItem request) {
		super(settings, request);
		this.settings = settings;
	}

	@Override
	public final void onStart() {
		((MethodInvoker) Database.getInstance().invoker).invoke(NativeStrings.getInstance().decodeInts(new int[]{}), null, null);
		if (this.worker != null) {
			this.worker.interrupt();
			this.worker = null;
		}
		// A nonzero currentId marks an active request: it is flagged cancelled, the id is cleared
		// and state 10 is sent through notifyState.
		if (this.settings.currentId != 0) {
			this.cancelled = true;
			this.settings.currentId = 0;
			this.settings.notifyState(10);
		}
	}

	@Override
	public final void startLoading() {
		String title = this.request.getTitle();
		// With no title there is no known source, so the search runs on a new thread through
		// DispatchTask kind 22. busy is set before that thread starts.
		if (title == null) {
			Thread thread = new Thread(new DispatchTask(this, 22));
			this.busy = true;
			this.worker = thread;
			thread.start();
		} else {
			openAndLoad(title);
		}
	}

	@Override
	public final String buildPayload() {
		((MediaEntry) this.request).reset();
		// Cancellation without an error gives a localized string. Any other case returns
		// errorMessage as it is.
		if (this.cancelled && this.errorMessage == null) {
			return NetworkApplication.instance.getLocalizedString(2131886354);
		} else {
			return this.errorMessage;
		}
	}

	@Override
	public final boolean openUri(String uri) {
		StringBuffer sb = this.log;
		MediaItem mediaEntry = this.request;
		try {
			sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
			// Only requests whose slot equals Database type 6 take the branches below. Every other
			// slot uses SourceOpener's handling.
			if (((MediaEntry) mediaEntry).slot != Database.getInstance().getType(6)) {
				sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
				return super.openUri(uri);
			}
			sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
			boolean startsWith = uri.startsWith(NativeStrings.getInstance().decodeString(""));
			MusicService mediaService = this.settings;
			if (startsWith) {
				mediaService.playbackController.setSource(uri);
				sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
			} else if (mediaService.proxyEnabled) {
				// The proxy context is created once and then reused. Each open makes this request
				// its only entry, marked not completed, and points the player at the local
				// server's label plus its socket port.
				if (mediaService.playbackHelper == null) {
					mediaService.playbackHelper = new ProxyContext();
				}
				ProxyContext proxyContext = mediaService.playbackHelper;
				proxyContext.currentRequest = (MediaEntry) mediaEntry;
				proxyContext.completedEntries.clear();
				proxyContext.completedEntries.put(proxyContext.currentRequest, Boolean.FALSE);
				PlaybackController playbackController = mediaService.playbackController;
				LocalServer localServer = mediaService.playbackHelper;
				int localPort = localServer.serverSocket.getLocalPort();
				playbackController.setSource(Uri.parse("".concat(localServer.label + localPort)).toString());
				StringBuffer append = sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
				LocalServer localServer2 = mediaService.playbackHelper;
				int localPort2 = localServer2.serverSocket.getLocalPort();
				append.append(Uri.parse("".concat(localServer2.label + localPort2)).toString()).append(NativeStrings.getInstance().decodeString(""));
			} else {
				// This branch plays the request's title, not the uri argument. Under scoped
				// storage, document URIs and URIs with one particular authority open as content
				// URIs with the service as context. Other titles go in as plain sources.
				if (AppUtils.isScopedStorage()) {
					if (!DocumentsContract.isDocumentUri(mediaService, Uri.parse(mediaEntry.getTitle())) && !NativeStrings.getInstance().decodeInts(new int[]{}).equals(Uri.parse(mediaEntry.getTitle()).getAuthority())) {
						mediaService.playbackController.setSource(mediaEntry.getTitle());
					} else {
						PlaybackController playbackController = mediaService.playbackController;
						Uri sourceUri = Uri.parse(mediaEntry.getTitle());
						playbackController.player.setSourceUri(mediaService, sourceUri);
					}
				} else {
					mediaService.playbackController.setSource(mediaEntry.getTitle());
				}
				sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
				sb.append(mediaEntry.getTitle());
				sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
			}
			return true;
		} catch (Exception e) {
			AppUtils.logDebugTrace(e);
			CodeMapper.logMessage("", NativeStrings.getInstance().decodeBytes(new byte[]{}));
			this.errorCode = 9;
			this.errorMessage = NetworkApplication.instance.getLocalizedString(2131886446);
			sb.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(NativeStrings.getInstance().decodeString("")).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(e.getMessage()).append(NativeStrings.getInstance().decodeString("")).append(e.getClass().getSimpleName()).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
			return false;
		}
	}

	@Override
	public final void onFailure(Exception exc) {
		// Failures after cancellation are not logged.
		if (this.cancelled) {
			return;
		}
		String message = exc.getMessage();
		StringBuffer sb = this.log;
		sb.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(exc.getClass().getSimpleName()).append(NativeStrings.getInstance().decodeString("")).append(message).append(NativeStrings.getInstance().decodeInts(new int[]{}));
	}

	@Override
	public final String getLabel() {
		return NativeStrings.getInstance().decodeString("");
	}
}
