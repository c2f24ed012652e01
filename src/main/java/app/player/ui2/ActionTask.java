/*
 * Dialog button callback that runs one of two jobs, picked by kind, which is set by whichever
 * constructor built it. Kind 0 serves a media action: option 1 or 2 closes the dialog and hands
 * the stored url, activity and item to the helper, with or without a deferred follow-up. Any other
 * kind saves an equaliser preset. It reads the typed name and the checked boxes, then either adds
 * a new preset or overwrites the selected one, and finally has the activity rebuild its equaliser
 * controls. Fields are stored as plain Object and cast back in onAction, so each constructor fixes
 * which casts are valid.
 */
package app.player.ui2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.i0_2;

import app.actions.MediaActionHelper;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.IconSpec;
import app.media3.SourceSelector;
import app.overlay.ActionCallback;
import app.overlay.DeferredAction;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.ui.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.cache.MediaItem;

import util.nativestrings.NativeStrings;

public final class ActionTask implements ActionCallback {
    /**
     * Chooses the branch in onAction: 0 comes from the media constructor, 1 from the equaliser
     * constructor.
     */
    public final int kind;
    public final Object target;
    public final int option;
    public final KeyEvent.Callback component;
    public final Serializable data;
    public final Object extra;

    public ActionTask(EqualizerActivity target, EditText component, ArrayList data, int option, View extra) {
        this.kind = 1;
        this.target = target;
        this.component = component;
        this.data = data;
        this.option = option;
        this.extra = extra;
    }

    public ActionTask(MediaActionHelper target, int option, PermissionActivity component, MediaItem data, String extra) {
        this.kind = 0;
        this.target = target;
        this.option = option;
        this.component = component;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onAction(final OverlayDialog dialog, final int which) {
        switch (kind) {
            case 0: {
                MediaActionHelper parent = (MediaActionHelper) target;
                PermissionActivity activity = (PermissionActivity) component;
                MediaItem data = (MediaItem) this.data;
                String url = (String) extra;

                // Options other than 1 and 2 leave the dialog open and do nothing.
                switch (option) {
                    case 1: {
                        dialog.dismiss();
                        parent.performWithCallback(new DeferredAction(dialog, 2), url, activity, data);
                    } break;
                    case 2: {
                        dialog.dismiss();
                        parent.perform(url, activity, data);
                    } break;
                    default:
                        break;
                }
            }
            break;
            default: {
                EqualizerActivity parent = (EqualizerActivity) target;
                EditText nameEditText = (EditText) component;
                ArrayList checkboxes = (ArrayList) data;
                View spinner = (View) extra;
                // When the engine is unavailable or no equaliser exists, the tap is ignored and
                // the dialog stays open.
                if (!EqualizerActivity.isEngineUnavailable()) {
                    i0_2 equalizer = NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false);
                    if (equalizer != null) {
                        String name = nameEditText.getText().toString();
                        // An empty name shows a toast and keeps the dialog open so another name
                        // can be typed.
                        if (name.isEmpty()) {
                            ToastHelper.show(parent, 0, parent.getLocalizedString(2131886317));
                        } else {
                            // There is one slot per checkbox. Each built-in box writes its fixed
                            // index into its own slot, each other checked box appends its label
                            // from slot 3 on, and unused slots stay null. Example: in a list of
                            // five, with the first built-in box and two custom boxes labelled X
                            // and Y checked, the result is {"0", null, null, "X", "Y"}.
                            String[] values = new String[checkboxes.size()];
                            // the first three slots are reserved for the built-in checkboxes
                            int next = 3;
                            for (CheckBox box : (ArrayList<CheckBox>) checkboxes) {
                                if (box.isChecked()) {
                                    if (box.getId() == 2131363728) {
                                        values[0] = String.valueOf(0);
                                        continue;
                                    }
                                    if (box.getId() == 2131363757) {
                                        values[1] = String.valueOf(1);
                                        continue;
                                    }
                                    if (box.getId() == 2131363107) {
                                        values[2] = String.valueOf(2);
                                        continue;
                                    }
                                    values[next] = String.valueOf(box.getText());
                                    next++;
                                }
                            }
                            AppUtils.logMessage(parent.tag,
                                    NativeStrings.getInstance()
                                    .decodeBytes(new byte[]{45, 126, 39, 113, 45, 0, 106, 33, 3, 45, 58, 121, 92, 45, 49,
                                    10, 1}) + Arrays.toString(values));
                            // When option matches the equaliser's value, a new preset is made: it
                            // copies the current preset's coordinates under a fresh id, is saved,
                            // added to the list and selected.
                            if (option == equalizer.n()) {
                                SourceSelector store = (SourceSelector) equalizer.a;
                                IconSpec current = (IconSpec) equalizer.b;
                                // ids of user presets start at 1000
                                int id = (int) (System.currentTimeMillis() % 1000000L + 1000L);
                                IconSpec preset = new IconSpec(id, name, (float[]) current.coords.clone());
                                store.savePreset(current, id, values);
                                store.list.add(preset);
                                store.selectedIndex = id;
                                equalizer.b = preset;
                                equalizer.w();
                            } else {
                                SourceSelector store = (SourceSelector) equalizer.a;
                                // Otherwise the selected preset is rebuilt from the store and
                                // saved in place. Its label only changes when its id is at least
                                // 1000, so presets below that keep their names.
                                IconSpec preset = store.createTrack(store.selectedIndex);
                                int id = preset.kind;
                                if (id >= 1000) {
                                    preset.label = name;
                                }
                                store.savePreset(preset, id, values);
                                equalizer.b = preset;
                                equalizer.w();
                            }
                            // The activity refreshes its equaliser controls through the stored
                            // spinner view before the dialog is dismissed.
                            parent.setupEqualizerFxAndUI(spinner);
                            dialog.dismiss();
                        }
                    }
                }
            }
            break;
        }
    }
}
