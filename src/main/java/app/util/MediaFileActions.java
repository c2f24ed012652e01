/*
 * Builds dialogs for media items and fills several small factory roles. showOptionsDialog and
 * showRenameDialog build an OverlayDialog on the calling activity and hand button presses to
 * listener objects. Under scoped storage, showRenameDialog also decides whether to show a folder
 * hint or request write access before the dialog opens. registerEncoders pairs each telemetry info
 * and ref class with one shared encoder, and computeStatus compares a local and a remote version.
 * createService, apply and create serve the provider, transformer and component-factory
 * interfaces, and no instance state is kept.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import ads.banner.controller.TrackItem;
import app.cache.FileAction;
import app.cache.ItemActionListener;
import app.cache.MediaItem;
import app.cache.RenameListener;
import app.content.AppUtils;
import app.content.EntryList;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import media.MediaStoreWriter;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.playlist.PlaylistBaseActivity;
import app.storage.StorageProvider;
import app.task3.DispatchTask;
import app.text.SelectionEvent;
import app.text.ServiceBuilder;
import app.text.ServiceHolder;
import clients.ServiceClient;
import components.ComponentContainer;
import components.ComponentFactory;
import configurators.ServiceProvider;
import dynamite.loader.LogWriter;
import dynamite.loader.MediaFileManager;
import dynamite.loader.VersionProbe;
import encoding.ConfigBuilder;
import listeners.CancelListener;
import markers.Tag;
import registry.EncoderBuilder;
import results.LoadResult;
import telemetry.ClientInfo;
import telemetry.ClientInfoEncoder;
import telemetry.ClientInfoRef;
import telemetry.CrashEncoder;
import telemetry.CrashInfo;
import telemetry.CrashRef;
import telemetry.EventEncoder;
import telemetry.EventInfo;
import telemetry.EventRef;
import telemetry.LogEncoder;
import telemetry.LogEvent;
import telemetry.LogRef;
import telemetry.MetricEncoder;
import telemetry.MetricInfo;
import telemetry.MetricRef;
import telemetry.SessionEncoder;
import telemetry.SessionInfo;
import telemetry.SessionRef;
import transform.Transformer;
import util.nativestrings.NativeStrings;
import wrappers.ServiceWrapper;

public final class MediaFileActions implements ServiceProvider, ComponentFactory, LogWriter, SelectionEvent, Transformer {
	/**
	 * The three instances carry no fields, so they differ only by identity.
	 */
	public static final MediaFileActions primary = new MediaFileActions();
	public static final MediaFileActions secondary = new MediaFileActions();
	public static final MediaFileActions tertiary = new MediaFileActions();

	public MediaFileActions() {
	}

	/**
	 * A null item shows nothing. Items of any type other than 1 get two buttons,
	 * ItemActionListener modes 0 and 1. Type 1 gets a single right button with mode 2, reusing the
	 * label the left button otherwise has.
	 */
	public static void showOptionsDialog(MediaItem mediaIndex, PlaylistBaseActivity playlistBaseActivity) {
		if (mediaIndex == null) {
			return;
		}
		OverlayDialog mailIndicator = new OverlayDialog(playlistBaseActivity);
		mailIndicator.setTitle(playlistBaseActivity.loadString(2131886085));
		MediaFileManager.getInstance();
		if (mediaIndex.type != 1) {
			mailIndicator.setRightButton(playlistBaseActivity.loadString(2131886401), new ItemActionListener(mediaIndex, playlistBaseActivity, 0));
			mailIndicator.setLeftButton(playlistBaseActivity.loadString(2131886293), new ItemActionListener(mediaIndex, playlistBaseActivity, 1));
		} else {
			mailIndicator.setRightButton(playlistBaseActivity.loadString(2131886293), new ItemActionListener(mediaIndex, playlistBaseActivity, 2));
		}
		playlistBaseActivity.showDialog(mailIndicator);
	}

	/**
	 * Each encoder is registered for both an info class and its ref class, so either is encoded
	 * the same way. The builder must be an EncoderBuilder, or the cast throws.
	 */
	public void registerEncoders(ConfigBuilder configBuilder) {
		ClientInfoEncoder instance = ClientInfoEncoder.instance;
		EncoderBuilder encoderBuilder = (EncoderBuilder) configBuilder;
		encoderBuilder.register(ClientInfo.class, instance);
		encoderBuilder.register(ClientInfoRef.class, instance);
		SessionEncoder capacity2 = SessionEncoder.instance;
		encoderBuilder.register(SessionInfo.class, capacity2);
		encoderBuilder.register(SessionRef.class, capacity2);
		EventEncoder capacity3 = EventEncoder.instance;
		encoderBuilder.register(EventInfo.class, capacity3);
		encoderBuilder.register(EventRef.class, capacity3);
		LogEncoder capacity4 = LogEncoder.instance;
		encoderBuilder.register(LogEvent.class, capacity4);
		encoderBuilder.register(LogRef.class, capacity4);
		MetricEncoder capacity5 = MetricEncoder.instance;
		encoderBuilder.register(MetricInfo.class, capacity5);
		encoderBuilder.register(MetricRef.class, capacity5);
		CrashEncoder capacity6 = CrashEncoder.instance;
		encoderBuilder.register(CrashInfo.class, capacity6);
		encoderBuilder.register(CrashRef.class, capacity6);
	}

	/**
	 * Status is 0 when both versions are 0, -1 when the remote version is below the local one, and
	 * 1 otherwise. Examples: local 5 with remote 3 gives -1; local 5 with remote 5 gives 1; local
	 * 0 with remote 4 gives 1, since the floor stays 0.
	 */
	public LoadResult computeStatus(Context context, String resources, VersionProbe versionProbe) {
		LoadResult loadResult = new LoadResult();
		int local = loadResult.localVersion = versionProbe.getLocalVersion(context, resources);
		int status = 1;
		int floor = 0;
		int remote;
		// The probe's boolean argument is true only when no local version was found.
		if (local != 0) {
			remote = versionProbe.getVersion(context, resources, false);
			loadResult.remoteVersion = remote;
		} else {
			remote = versionProbe.getVersion(context, resources, true);
			loadResult.remoteVersion = remote;
		}
		int localVersion = loadResult.localVersion;
		if (localVersion == 0) {
			if (remote == 0) {
				loadResult.status = 0;
				return loadResult;
			}
		} else {
			floor = localVersion;
		}
		if (remote < floor) {
			status = -1;
		}
		loadResult.status = status;
		return loadResult;
	}

	public void showRenameDialog(PermissionActivity permissionActivity, MediaItem mediaFile) {
		OverlayDialog mailIndicator = new OverlayDialog(permissionActivity);
		String string = permissionActivity.loadString(2131886676);
		String separator = NativeStrings.getInstance().decodeInts(new int[]{ 1294475319, 443029018, 1174802005, 588710198, 1242371131, 1159419194, 7082259, 2030378367});
		MediaFileManager.getInstance();
		mailIndicator.setDescription(string + separator + permissionActivity.loadString(2131886704).toLowerCase());
		View inflate = AppUtils.inflateAssetLayout(permissionActivity, "tba2l4vsp7o");
		EditText editText = (EditText) inflate.findViewById(2131362793);
		String displayName = mediaFile.displayName;
		editText.setText(displayName);
		editText.setFocusable(true);
		// 5 is View.TEXT_ALIGNMENT_VIEW_START.
		editText.setTextAlignment(5);
		mailIndicator.setContent(inflate);
		// assetLayout holds the folder path used by the hint; the branches below replace it only
		// when they find an invalid uri.
		String assetLayout = NativeStrings.getInstance().decodeString("");
		boolean matches2;
		if (AppUtils.isScopedStorage()) {
			MediaFileManager.getInstance();
			// Items not of media type are checked through their tracks, stopping at the first
			// invalid one; media items check their own uri.
			if (!MediaFileManager.getInstance().isMediaType(mediaFile)) {
				// The first track whose uri is not valid decides the hint text.
				Iterator iterator = NetworkApplication.instance.library.getTracks(mediaFile, null).iterator();
				while (iterator.hasNext()) {
					TrackItem track = (TrackItem) iterator.next();
					if (!StorageProvider.getInstance().isValidUri(AppUtils.getTrackUri(track))) {
						assetLayout = NativeStrings.getInstance().decodeInts(new int[]{ 1380405047, 443029042, 538006082, 756024427, 1527842684});
						break;
					}
				}
			} else if (!StorageProvider.getInstance().isValidUri(AppUtils.getTrackUri(mediaFile))) {
				String group = mediaFile.group;
				// Keeps the group text before the last occurrence of the decoded marker. If the
				// marker is absent, lastIndexOf gives -1 and substring throws.
				assetLayout = group.substring(0, group.lastIndexOf(NativeStrings.getInstance().decodeInts(new int[]{ 1109925943, 443029001, 135681369, 554633266})));
			}
			// An empty path leaves matches2 true, which skips both the folder test and the hint.
			matches2 = assetLayout.isEmpty();
			if (!matches2) {
				// DIRECTORY_RECORDINGS exists only from API 31, hence the separate add below.
				ArrayList directories = new ArrayList<>(Arrays.asList(new String[]{Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_AUDIOBOOKS, Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS}));
				if (Build.VERSION.SDK_INT >= 31) {
					directories.add(Environment.DIRECTORY_RECORDINGS);
				}
				// i drops to 0 when the path lies inside any of the public media folders.
				int i = 1;
				Iterator iterator2 = directories.iterator();
				while (iterator2.hasNext()) {
					if (assetLayout.contains(Environment.getExternalStoragePublicDirectory((String) iterator2.next()).getPath())) {
						i = 0;
						break;
					}
				}
				// Outside the public media folders write access has to be requested first.
				if (Build.VERSION.SDK_INT >= 30 && i != 0) {
					EntryList entryList = new EntryList();
					entryList.add(mediaFile);
					// If the request returns false, a DispatchTask is posted to the UI thread and
					// the dialog is never shown. Otherwise matches2 becomes true and no hint
					// appears.
					if (!MediaStoreWriter.requestWriteAccess(entryList, FileAction.RENAME)) {
						permissionActivity.runOnUiThread(new DispatchTask(16, this, permissionActivity));
						return;
					}
					matches2 = true;
				}
			}
			// The hint shows only when a path was found and it either lies in a public folder or
			// the device is below API 30.
			if (!matches2) {
				// For one language, whose code is stored encoded, a pattern in the path is
				// rewritten before display.
				if (Locale.getDefault().getLanguage().equals(NativeStrings.getInstance().decodeString("NzA4MjAwNTIyLDIwODY2MjMwOTEsMTgzNTYyMDk4OCwxNDQ2OTk5MzE1"))) {
					assetLayout = assetLayout.replaceAll(NativeStrings.getInstance().decodeInts(new int[]{ 1109925943, 443029005, 984650, 587339065, 1360074617, 1478102841, 358634069, 2035047981}), NativeStrings.getInstance().decodeBytes(new byte[]{49, 125, 37, 123, 40, 11, 62, 8, 120, 20, 68, 88, 68, 61, 50, 28, 91, 79, 50, 0, 124, 0, 17, 90, 13, 34, 41, 25, 113, 55, 5, 38, 25, 51, 30, 30, 31, 11, 36, 64, 57, 91, 60}));
				}
				String string3 = permissionActivity.formatString(2131886709, assetLayout);
				SpannableString apply = new SpannableString(string3);
				// The whole hint is tinted with the theme's accent color, and the path portion is
				// underlined.
				AppUtils.colorSpans(apply, new String[]{string3}, NetworkApplication.instance.theme.getAccentColor());
				AppUtils.underlineSpans(apply, new String[]{assetLayout});
				((TextView) inflate.findViewById(2131363488)).setText(apply);
				((TextView) inflate.findViewById(2131363488)).setVisibility(0);
			}
		} else {
			// Without scoped storage, no hint or access check is needed.
			matches2 = true;
		}
		// The confirm handler receives matches2, the editor and the original name.
		mailIndicator.setRightButton(permissionActivity.loadString(2131886387), new RenameListener(this, matches2, permissionActivity, mediaFile, editText, displayName));
		mailIndicator.setLeftButton(permissionActivity.loadString(2131886391), new CancelListener(14));
		mailIndicator.cancelable = true;
		permissionActivity.showDialog(mailIndicator);
		// The fade runs only when the hint is visible. An animation failure is printed and does
		// not affect the dialog already shown.
		if (!matches2) {
			try {
				inflate.findViewById(2131363488).startAnimation(AppUtils.createFadeAnimation());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Returns the shared ServiceHolder instance after passing it to NullChecker.check.
	 */
	@Override
	public Object createService() {
		ServiceBuilder instance = ServiceHolder.instance;
		NullChecker.check(instance);
		return instance;
	}

	/**
	 * The tag argument is ignored.
	 */
	public MediaFileActions(Tag tag) {
	}

	/**
	 * Returns the same object typed as a byte array; any other type throws ClassCastException.
	 */
	@Override
	public Object apply(Object o) {
		return (byte[]) o;
	}

	/**
	 * Each call looks up the ServiceClient in the container and wraps it in a new ServiceWrapper.
	 */
	public Object create(ComponentContainer componentContainer) {
		return new ServiceWrapper((ServiceClient) componentContainer.get(ServiceClient.class));
	}
}
