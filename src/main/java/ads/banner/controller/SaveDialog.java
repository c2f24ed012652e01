/*
 * Builds an overlay dialog holding a one-line name field, filled with the given name, above a
 * spinner of the four sound types. The dialog keeps the message it was handed. The save button
 * gets an ActionHandler made with this dialog. The cancel button is given a null handler.
 */
package ads.banner.controller;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.player.app.R;

import app.inputcontent.ActionHandler;
import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;

/**
 * Asks for the name of the sound to save and what to save it as. On save, the prepared message
 * goes out with the typed name in obj and the chosen type in arg1: 0 music, 1 alarm,
 * 2 notification, 3 ringtone.
 */
public final class SaveDialog extends OverlayDialog {
    public final EditText input;
    public final Spinner selector;
    public final Message resultMessage;

    public SaveDialog(BaseAdActivity host, String name, Message resultMessage) {
        super(host);
        this.resultMessage = resultMessage;
        setTitle(host.getLocalizedString(R.string.set_as));

        LinearLayout content = new LinearLayout(host);
        content.setOrientation(LinearLayout.VERTICAL);
        this.input = new EditText(host);
        this.input.setSingleLine(true);
        this.input.setText(name);
        content.addView(this.input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The array's order fixes the spinner positions 0 to 3. These are the arg1 codes in the
        // class comment, so reordering the entries changes what a pick saves as.
        String[] types = {
                host.getLocalizedString(R.string.set_as_music),
                host.getLocalizedString(R.string.set_as_alarm),
                host.getLocalizedString(R.string.set_as_notification),
                host.getLocalizedString(R.string.set_as_ringtone)};
        this.selector = new Spinner(host);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(host, android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.selector.setAdapter(adapter);
        // Position 3 is the fourth entry, ringtone, so the dialog opens with ringtone chosen.
        this.selector.setSelection(3);
        content.addView(this.selector, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContent(content);

        // ActionHandler receives this dialog, which exposes input, selector and resultMessage as
        // public fields.
        setRightButton(host.getLocalizedString(R.string.button_save), new ActionHandler(this, 27));
        setLeftButton(host.getLocalizedString(R.string.cancel), null);
    }
}
