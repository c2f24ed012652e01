/*
 * Keeps CoverEditActivity's text fields in step with the edit inputs. After each edit,
 * afterTextChanged uses the watched view's id to pick which activity field to overwrite, stores
 * the new text there, and then calls setLoading(true) on the activity.
 */
package app.cache;

import android.support.v4.media.d_2;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import util.nativestrings.NativeStrings;

import app.ui.widget.input.InputEditText;

public final class FieldTextWatcher implements TextWatcher {

    /**
     * The watched input; only its id is read, to choose the activity field that receives the text.
     */
    public final View fieldView;
    public final CoverEditActivity activity;

    public FieldTextWatcher(CoverEditActivity activity, InputEditText v) {
        super();
        this.activity = activity;
        this.fieldView = v;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String newValue = s.toString();

        int id = fieldView.getId();

        if (id == 2131363681) {
            activity.artistText = newValue;
        } else if (id == 2131362742) {
            activity.titleValue = newValue;
        } else if (id == 2131362694) {
            activity.titleText = newValue;
        } else if (id == 2131363248) {
            activity.genreText = newValue;
        } else if (id == 2131363304) {
            // The year is not stored as typed: the text goes through d_2.m and d_2.l together with
            // a value decoded by NativeStrings.
            StringBuilder builder = d_2.m(newValue);
            activity.yearText = d_2.l(NativeStrings.getInstance(),
                    new int[]{1294475319, 443029019, 88409921}, builder);
        } else if (id == 2131362177) {
            activity.albumText = newValue;
        }

        // Runs after every edit, even when the id matches no branch and nothing was stored.
        activity.setLoading(true);
    }
}
