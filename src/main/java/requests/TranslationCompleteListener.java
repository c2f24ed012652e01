/*
 * When a translation task finishes, this callback reports four things to the translator: the
 * input's character count, the time elapsed since startedAt, whether the task succeeded, and the
 * firstUse flag.
 */
package requests;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

/** Records a finished translation with the translator: its length, time taken and outcome. */
public final class TranslationCompleteListener implements OnCompleteListener {
    public final TranslatorImpl translator;
    public final String input;
    public final boolean firstUse;
    public final long startedAt;

    public TranslationCompleteListener(TranslatorImpl translator, String input, boolean firstUse, long startedAt) {
        this.translator = translator;
        this.input = input;
        this.firstUse = firstUse;
        this.startedAt = startedAt;
    }

    @Override
    public void onComplete(Task task) {
        // startedAt must come from SystemClock.elapsedRealtime; for example, a start of 1000 and
        // an end of 1250 records 250 ms.
        translator.recordTranslation(input.length(), SystemClock.elapsedRealtime() - startedAt, task.isSuccessful(), firstUse);
    }
}
