/*
 * Binder that holds the given MusicService in a public field for whoever receives it.
 */
package app.download;

import android.os.Binder;

import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

public final class BinderHolder extends Binder {
	public final MusicService service;

	public BinderHolder(MusicService binderService) {
		this.service = binderService;
	}}
