package app.actions;

import app.cache.MediaItem;
import app.overlay.DeferredAction;
import app.permission.PermissionActivity;

/**
 * Runs a media action for a url on an item, the target of ActionTask's kind 0 dialog. Nothing in
 * the program creates that dialog, so nothing implements this yet.
 */
public interface MediaActionHelper {
    void perform(String url, PermissionActivity activity, MediaItem item);

    void performWithCallback(DeferredAction callback, String url, PermissionActivity activity, MediaItem item);
}
