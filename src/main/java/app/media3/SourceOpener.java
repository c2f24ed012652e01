/*
 * Opens the host's current track as a media source, starts an asynchronous load and reacts to the
 * load's result. openAndLoad readies the host's player, sets the data source through openUri, then
 * calls loadSource with a MessageForwarder and this opener's session id. deliverResult passes a
 * result message into handleResult, which either starts playback or retries by reloading or
 * reopening. finish then clears the host's track state and posts message 29 after a start, or
 * message 28 with the error code otherwise. Each step is appended to a shared StringBuffer log,
 * which is sent to StatsReporter under code 252 while reportEnabled is true.
 */
package app.media3;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;

import android.support.v4.media.d_2;
import app.cache.MediaItem;
import ads.banner.controller.BaseMediaItem;
import app.content.AppUtils;
import app.diskcache.NativeLibraryLoader;
import app.feed.ads.DispatchTask;
import app.media2.UriHelper;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.stats.StatsReporter;
import config.AppConfig;
import util.nativestrings.NativeStrings;
import app.request.PendingRequest;

public abstract class SourceOpener
{

	/**
	 * Service whose player controller, handlers, audio manager and current track this opener reads
	 * and changes.
	 */
	public final PlaybackService host;
	/**
	 * Set by an error result in handleResult; a later successful start then notifies state 11 and
	 * keeps reporting on.
	 */
	public boolean wasInterrupted;
	/**
	 * Localized message set on each failing path of openUri, always together with errorCode 9.
	 */
	public String errorMessage;
	/**
	 * Counts retries in handleResult; once it reaches 3, the next error result stops playback
	 * instead of retrying.
	 */
	public int retryCount;
	/**
	 * Trace of every step of one attempt, written by all methods here and reported by finish.
	 */
	public final StringBuffer log;
	/**
	 * Starts at -1 and becomes 9 when openUri fails; finish sends it as arg1 of message 28.
	 */
	public int errorCode;
	/**
	 * Decides whether finish sends the log to StatsReporter; openUri clears it when the local file
	 * is missing, and handleResult sets or clears it by outcome.
	 */
	public boolean reportEnabled;
	/**
	 * When true, openAndLoad returns early, handleResult ignores results, and finish posts
	 * DispatchTask 8 instead of message 28.
	 */
	public boolean cancelled;
	/**
	 * Tags this opener's load so that handleResult only acts on results whose first element equals
	 * it.
	 */
	public final String sessionId;
	/**
	 * Set once playback has started, which makes finish send message 29 rather than the failure
	 * message 28.
	 */
	public boolean started;
	/**
	 * Item being loaded; openAndLoad compares it by reference and finish by id with the host's
	 * current track.
	 */
	public final MediaItem request;

	public SourceOpener(PlaybackService host, MediaItem request)
	{
		this.errorCode = -1;
		this.reportEnabled = true;
		this.wasInterrupted = false;
		this.cancelled = false;
		this.retryCount = 0;
		this.started = false;
		this.host = host;
		this.request = request;
		this.errorMessage = null;
		this.log = new StringBuffer();
		String prefix = NativeStrings.getInstance().decodeString("");
		// The second decode takes the first decode's output as its input.
		prefix = NativeStrings.getInstance().decodeString(prefix);
		// Appending the creation time in milliseconds makes ids of openers created in different
		// milliseconds differ.
		this.sessionId = prefix + System.currentTimeMillis();
		new StatsReporter();
	}

	public void onStart()
	{
	}

	public abstract String getLabel();

	/**
	 * Called again by handleResult when an error message holds the retry marker, after the request
	 * has been reset.
	 */
	public abstract void startLoading();

	/**
	 * Expects the path to be resolved already; the same path is handed to MessageForwarder so that
	 * a retry in handleResult can reopen it.
	 */
	public final void openAndLoad(String resolvedPath)
	{
		this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
		this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
		this.log.append(this.host.playbackController.getState());
		this.log.append(NativeStrings.getInstance().decodeString(""));
		// Reference check: if the host has moved on to another item, or this opener was cancelled,
		// nothing is loaded and finish is not called.
		if(this.host.currentTrack != this.request || this.cancelled)
		{
			return;
		}
		this.log.append(NativeStrings.getInstance().decodeString(""));
		// An existing player is reset for reuse; without one, the host sets up its session first.
		if(this.host.playbackController.hasPlayer())
		{
			this.host.playbackController.resetPlayer();
		}
		else
		{
			this.host.setUpSession();
		}
		this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
		this.log.append(this.host.playbackController.getState());
		this.log.append(NativeStrings.getInstance().decodeString(""));
		this.log.append(this.request.displayName);
		this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
		this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
		// Only a failed open while not cancelled ends the attempt here, with finish reporting
		// errorCode 9.
		if(!openUri(resolvedPath) && !this.cancelled)
		{
			this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
			this.finish();
			return;
		}
		this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
		// The load runs asynchronously; its result comes back with sessionId as the first element
		// of the message's object array.
		this.host.playbackController.player.loadSource(new MessageForwarder(this, resolvedPath), this.sessionId);
	}

	/**
	 * Reports the log, then acts only if the request's id still matches the host's current track,
	 * so a stale opener leaves the newer track alone.
	 */
	public final void finish()
	{
		AppUtils.logLong(this.host.logTag, NativeStrings.getInstance().decodeBytes(new byte[] {}) + this.log.toString() + NativeStrings.getInstance().decodeString("") + this.reportEnabled);
		if(this.reportEnabled)
		{
			this.log.append(NativeStrings.getInstance().decodeString(""));
			this.log.append(NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird));
			new StatsReporter().log(252, this.log.toString());
		}
		AppUtils.logLong(this.host.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + this.request.id + NativeStrings.getInstance().decodeInts(new int[] {}) + this.host.currentTrack.id);
		if(this.request != null && this.request.id == this.host.currentTrack.id)
		{
			// Clears the host's current id, active flag and artwork before the outcome is
			// signalled.
			this.host.currentId = 0L;
			this.host.active = false;
			this.host.updateArtwork(null, false);
			this.host.loadAlbumArt(false);
			if(this.started)
			{
				this.host.mainHandler.obtainMessage(29).sendToTarget();
			}
			else
			{
				// Failure path: the host's lastPosition is set to the request id before the cancel
				// check, so it is set even when no failure message follows.
				this.host.lastPosition = this.request.id;
				if(this.cancelled)
				{
					// A cancelled attempt hands off to DispatchTask 8 on the main looper and never
					// sends message 28.
					new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 8));
					return;
				}
				if(this.reportEnabled)
				{
					StringBuilder builder = new StringBuilder();
					d_2.y("", builder);
					AppUtils.logLong(this.host.logTag, builder.append(this.log.toString()).toString());
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					this.log.append(NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird));
					new StatsReporter().log(252, this.log.toString());
				}
				// Message 28 carries errorCode in arg1, -1 if openUri never failed, and the
				// subclass payload as obj.
				Message msg = Message.obtain();
				msg.what = 28;
				msg.arg1 = this.errorCode;
				msg.obj = this.buildPayload();
				this.host.mainHandler.sendMessage(msg);
			}
		}
	}

	public abstract String buildPayload();

	/**
	 * Returns true when the source was set, possibly by a local-file fallback, and false after any
	 * failure, each of which sets errorCode 9 and errorMessage.
	 */
	public boolean openUri(String resolvedPath)
	{
		boolean success = true;
		this.log.append(resolvedPath);
		this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
		try
		{
			AppUtils.logLong(this.host.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + resolvedPath);
			// Paths starting with either configured host go through the controller's string
			// setter; all other paths are parsed as a Uri and set on the player with the host's
			// config.
			if(resolvedPath.startsWith(AppConfig.getInstance().primaryHost) || resolvedPath.startsWith(AppConfig.getInstance().fallbackHost))
			{
				this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
				this.host.playbackController.setSource(resolvedPath);
				this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
			}
			else
			{
				this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
				this.host.playbackController.player.setSourceUri(this.host.config, Uri.parse(resolvedPath));
				this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
			}
		}
		catch(Exception openErr)
		{
			AppUtils.logDebugTrace(openErr);
			String errMsg = openErr.getMessage();
			this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
			// Local-file fallbacks are tried only when the exception's simple class name matches
			// and its message contains the marker.
			if(openErr.getClass().getSimpleName().equals(NativeStrings.getInstance().decodeInts(new int[] {})) && errMsg != null && errMsg.contains(NativeStrings.getInstance().decodeInts(new int[] {})))
			{
				this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
				// Converts the URI to a file path; the fallbacks run only when that file exists.
				String resolvedFilePath = UriHelper.getPathFromUri(Uri.parse(resolvedPath));
				AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[] {}), NativeStrings.getInstance().decodeBytes(new byte[] {}) + resolvedFilePath);
				if(resolvedFilePath != null && new File(resolvedFilePath).exists())
				{
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					// A second marker in the same message decides whether to retry with the file
					// or fail at once.
					if(errMsg.contains(NativeStrings.getInstance().decodeInts(new int[] {})))
					{
						this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
						try
						{
							// First fallback: reset the player and set the plain file path as the
							// source.
							this.host.playbackController.resetPlayer();
							this.host.playbackController.setSource(resolvedFilePath);
						}
						catch(Exception e2)
						{
							this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
							AppUtils.logDebugTrace(e2);
							try
							{
								// Second fallback: open the file and pass its descriptor; the
								// stream is closed after setDescriptor returns.
								java.io.File openFile = new File(resolvedFilePath);
								FileInputStream fis = new FileInputStream(openFile);
								this.host.playbackController.resetPlayer();
								this.host.playbackController.setDescriptor(fis.getFD());
								fis.close();
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
							}
							catch(Exception e3)
							{
								AppUtils.logDebugTrace(e3);
								CodeMapper.logMessage("", NativeStrings.getInstance().decodeInts(new int[] {}));
								this.errorCode = 9;
								this.errorMessage = NetworkApplication.instance.getLocalizedString(2131886446);
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
								this.log.append(NativeStrings.getInstance().decodeString(""));
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
								// The log records e2, the error from the path-based fallback,
								// rather than e3.
								this.log.append(e2.getMessage());
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
								this.log.append(e2.getClass().getSimpleName());
								this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
								this.log.append(resolvedFilePath);
								this.log.append(NativeStrings.getInstance().decodeString(""));
								this.log.append(this.host.resolveLabel(resolvedFilePath));
								this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
								success = false;
							}
						}
					}
					else
					{
						AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[] {}), NativeStrings.getInstance().decodeInts(new int[] {}));
						this.errorCode = 9;
						this.errorMessage = NetworkApplication.instance.getLocalizedString(2131886446);
						this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
						this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
						this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
						this.log.append(openErr.getMessage());
						this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
						this.log.append(openErr.getClass().getSimpleName());
						this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
						this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
						this.log.append(resolvedFilePath);
						this.log.append(NativeStrings.getInstance().decodeString(""));
						success = false;
					}
				}
				else
				{
					// Missing file: the only failure path in this method that also turns reporting
					// off.
					CodeMapper.logMessage("", NativeStrings.getInstance().decodeInts(new int[] {}));
					this.errorCode = 9;
					this.errorMessage = NetworkApplication.instance.getLocalizedString(2131886446);
					this.reportEnabled = false;
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					this.log.append(NativeStrings.getInstance().decodeString(""));
					this.log.append(openErr.getMessage());
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					this.log.append(openErr.getClass().getSimpleName());
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					success = false;
				}
			}
			else
			{
				AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[] {}), NativeStrings.getInstance().decodeInts(new int[] {}));
				this.errorCode = 9;
				this.errorMessage = NetworkApplication.instance.getLocalizedString(2131886446);
				// For exceptions without the markers, the log also records whether the derived
				// file exists.
				String resolvedFilePath = UriHelper.getPathFromUri(Uri.parse(resolvedPath));
				this.log.append(NativeStrings.getInstance().decodeString(""));
				this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
				this.log.append(NativeStrings.getInstance().decodeString(""));
				this.log.append(openErr.getMessage());
				this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
				this.log.append(openErr.getClass().getSimpleName());
				this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
				this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
				// A null path logs a fixed marker; otherwise the path is followed by the file's
				// exists flag.
				this.log.append(resolvedFilePath == null
						? NativeStrings.getInstance().decodeInts(new int[] {})
						: d_2.m(resolvedFilePath).append(NativeStrings.getInstance().decodeBytes(new byte[] {})).append(new File(resolvedFilePath).exists()).toString());
				this.log.append(NativeStrings.getInstance().decodeString(""));
				success = false;
			}
		}
		return success;
	}

	/**
	 * Called by handleResult when starting the player throws; finish still runs after it.
	 */
	public abstract void onFailure(Exception loadErr);

	/**
	 * message.obj must be an Object[] holding the session id at [0] and the error text at [1];
	 * arg1 of 0 means the load succeeded.
	 */
	private void handleResult(String resolvedPath, Message message)
	{
        // State to set before reopening; it stays 5 unless the current state is 5 or 2.
        int news = Integer.parseInt("5");
		Object[] resultArr = (Object[]) message.obj;
		// Results from another session, or after cancel, are dropped without calling finish.
		if(resultArr[0].equals(this.sessionId) && !cancelled)
		{
			if(message.arg1 != 0)
			{
				{
					this.reportEnabled = true;
					this.wasInterrupted = true;
					// Example: after three retries retryCount is 3, so the fourth error result
					// stops playback.
					if(retryCount >= Integer.parseInt("3"))
					{
						host.stopPlayback();
						return;
					}
					{
						String errMsg = (String) resultArr[1];
						AppUtils.logLong(host.logTag, NativeStrings.getInstance().decodeString("") + errMsg + NativeStrings.getInstance().decodeBytes(new byte[] {}));
                        // Errors with this marker restart the whole load; request must be a
                        // BaseMediaItem here or the cast throws.
                        if (errMsg != null && errMsg.contains(NativeStrings.getInstance().decodeString("")))
                        {
                            retryCount++;
                            ((BaseMediaItem) request).reset();
                            startLoading();
                        } else {
                            log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
                            log.append(host.playbackController.getState());
                            log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
                            log.append((String) resultArr[1]);
                            log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
                            // Step down to a simpler player state before retrying
                            if (host.playbackController
                                    .getState() == (Integer.parseInt("5"))) news = (Integer.parseInt("2"));
                            else if (host.playbackController
                                    .getState() == (Integer.parseInt("2")))
                                news = (Integer.parseInt("1"));
                            host.notifyState(Integer.parseInt("11") + Integer.parseInt("1"));
                            StringBuilder builder = new StringBuilder();
                            AppUtils.logLong(host.logTag, builder.append(d_2.s(NativeStrings.getInstance(), new int[] {}, builder, news)
                                    .decodeBytes(new byte[]{})).append(host.playbackController.getState())
                                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(retryCount).toString());
                            // The controller is cleared and given the new state before openAndLoad
                            // reopens the same path; retryCount is raised first so the limit
                            // counts this retry.
                            host.playbackController.clear();
                            host.playbackController.setState(news);
                            retryCount++;
                            openAndLoad(resolvedPath);
						}
					}
				}
			}
			else
			{
				try
				{
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					// Any exception from here on goes to onFailure, and the finally block still
					// calls finish.
					host.playbackController.player.start();
					host.playbackController.playing = true;
					// A start following an earlier error result notifies state 11 and keeps
					// reporting on; a first-try start turns reporting off.
					if(this.wasInterrupted)
					{
						{
							host.notifyState(Integer.parseInt("10") + Integer.parseInt("1"));
							this.wasInterrupted = false;
							this.reportEnabled = true;
						}
					}
					else
					{
						this.reportEnabled = false;
					}

					host.bufferTime = System.currentTimeMillis();
					log.append(NativeStrings.getInstance().decodeString(""));
					if(host.audioManager != null)
					{
                        // From API 26 the host's AudioFocusRequest is used when present;
                        // otherwise, and below API 26, the stream-based request for STREAM_MUSIC
                        // is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            if (host.audioFocusRequest != null)
                                host.audioManager.requestAudioFocus(host.audioFocusRequest);
                            else
                                host.audioManager.requestAudioFocus(host, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        } else {
                            host.audioManager.requestAudioFocus(host, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        }
					}
					this.log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
					// Reporting is kept only if the log contains the marker.
					if(!this.log.toString().contains(NativeStrings.getInstance().decodeInts(new int[] {})))
					{
						this.reportEnabled = false;
					}

					{
						host.playbackController.prepared = true;
						AppUtils.logLong(host.logTag, NativeStrings.getInstance().decodeBytes(new byte[] {}) + host.isLongTrack() + NativeStrings.getInstance().decodeBytes(new byte[] {}) + ((SharedPreferences) PendingRequest.getInstance().prefs).getInt(host.currentTrack.getKeyLabel(), 0) + NativeStrings.getInstance().decodeBytes(new byte[] {}) + host.currentTrack.getKeyLabel());
						// Long tracks resume from the position saved in preferences under the
						// track's key label; a missing key gives 0, which seeks to the start.
						if(host.isLongTrack())
						{
							int savedPos = ((SharedPreferences) PendingRequest.getInstance().prefs).getInt(host.currentTrack.getKeyLabel(), 0);
							if(savedPos >= 0)
							{
								host.fadeLevel = savedPos;
								host.playbackController.player.seekTo(savedPos);
							}
						}

					}
					{
						// Set before finish runs, so a successful start makes finish send message
						// 29.
						this.started = true;
						int position = 0;
						// Uses the player's position when positive; otherwise falls back to the
						// request's dateModified, cast to int. Example: position 0 and
						// dateModified 15000 give startCount 15000.
						if((host.playbackController.hasPlayer() ? host.playbackController.player.getPosition() : 0) > 0)
						{
							if(host.playbackController.hasPlayer())
							{
								position = host.playbackController.player.getPosition();
							}
						}
						else
						{
							position = (int)this.request.dateModified;
						}
						host.startCount = position;
						// Writes the chosen start position back into the request so the next
						// attempt can fall back to it.
						this.request.dateModified = host.startCount;
						AppUtils.logLong(host.logTag, NativeStrings.getInstance().decodeString("") + host.currentId);
					}

				}
				catch(Exception startErr)
				{
					{
						AppUtils.logDebugTrace(startErr);
						// A failed start turns reporting on; if the failure came before started
						// was set, finish takes the failure path.
						this.reportEnabled = true;
						this.onFailure(startErr);
						return;
					}
				}
				finally
				{
					AppUtils.logLong(host.logTag, NativeStrings.getInstance().decodeBytes(new byte[] {}) + host.currentTrack);
					// Runs on success and after the catch's return alike, so each handled result
					// ends with one finish call.
					finish();
				}
			}
		}
	}

	/**
	 * Static bridge to the private handleResult for callers holding an opener, its resolved path
	 * and the load's result message.
	 */
	public static void deliverResult(SourceOpener opener, String resolvedPath, Message message)
	{
		opener.handleResult(resolvedPath, message);
	}

}
