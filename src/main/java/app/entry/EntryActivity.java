package app.entry;

import app.permission.PermissionActivity;

/**
 * A screen that may be opened from outside the app before the library is loaded; unlike the
 * other screens it is not sent to the splash screen when there is no session yet.
 */
public abstract class EntryActivity extends PermissionActivity {
}
