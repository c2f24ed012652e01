package app.download;

import android.os.Binder;

import app.media.player.core.service.playback.MediaService;

public final class BinderHolder extends Binder {
	public final MediaService service;

	public BinderHolder(MediaService binderService) {
		this.service = binderService;
	}}
