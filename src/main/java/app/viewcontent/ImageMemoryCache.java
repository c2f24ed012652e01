package app.viewcontent;

import android.content.ClipData;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

/** Hands content to a view; returns what the view did not take, null when it took all of it. */
public final class ImageMemoryCache {
    private ImageMemoryCache() {
    }

    public static Object receiveContent(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31 && payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        ContentInfoBuilderCompat.Payload content = (ContentInfoBuilderCompat.Payload) payload;
        // Before API 31 only editable text views take content: the clip's items are inserted
        // as text at the selection.
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Editable)) {
            return payload;
        }
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        ClipData clip = content.clip;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(textView.getContext());
            if (item != null) {
                text.append(item);
            }
        }
        int start = Math.max(0, Selection.getSelectionStart(editable));
        int end = Math.max(0, Selection.getSelectionEnd(editable));
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        return null;
    }
}
