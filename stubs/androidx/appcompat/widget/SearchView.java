// Stand-in for androidx.appcompat:appcompat (SearchView), which Maven Central does not serve as a jar.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.database.DataSetObserver;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

/** A one-line query box that tells its listener of each change and of the submitted query. */
public class SearchView extends LinearLayout {

    /** Hears of the query text. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** Hears of a chosen suggestion. */
    public interface OnSuggestionListener {
        boolean onSuggestionSelect(int position);

        boolean onSuggestionClick(int position);
    }

    private final EditText mSearchSrcTextView;
    private OnQueryTextListener mOnQueryChangeListener;
    private OnSuggestionListener mOnSuggestionListener;
    private CursorAdapter mSuggestionsAdapter;
    private ListPopupWindow mSuggestionsPopup;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchSrcTextView = new EditText(context);
        // The library's text field has the id search_src_text in the app's resources.
        int id = context.getResources().getIdentifier("search_src_text", "id", context.getPackageName());
        if (id != 0) {
            mSearchSrcTextView.setId(id);
        }
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryChangeListener != null) {
                    mOnQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            String query = mSearchSrcTextView.getText().toString();
            if (mOnQueryChangeListener != null && !query.isEmpty()) {
                return mOnQueryChangeListener.onQueryTextSubmit(query);
            }
            return false;
        });
        addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    /** Sets the query text; with submit, the listener is told as if the user had pressed search. */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        if (query != null) {
            mSearchSrcTextView.setSelection(query.length());
        }
        if (submit && query != null && query.length() > 0 && mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(query.toString());
        }
    }

    /** Collapsed to its icon (true) the query is cleared and the text field hidden; false shows it. */
    public void setIconified(boolean iconified) {
        if (iconified) {
            mSearchSrcTextView.setText("");
        }
        mSearchSrcTextView.setVisibility(iconified ? View.GONE : View.VISIBLE);
    }

    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        mSearchSrcTextView.setOnFocusChangeListener(listener);
    }

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        mOnSuggestionListener = listener;
    }

    /** The suggestions are shown in a list under the query box while the adapter has rows. */
    public void setSuggestionsAdapter(CursorAdapter adapter) {
        mSuggestionsAdapter = adapter;
        if (mSuggestionsPopup == null) {
            mSuggestionsPopup = new ListPopupWindow(getContext());
            mSuggestionsPopup.setAnchorView(mSearchSrcTextView);
            mSuggestionsPopup.setOnItemClickListener((parent, view, position, id) -> {
                if (mOnSuggestionListener != null) {
                    mOnSuggestionListener.onSuggestionClick(position);
                }
                mSuggestionsPopup.dismiss();
            });
        }
        mSuggestionsPopup.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (mSuggestionsAdapter.getCount() > 0 && mSearchSrcTextView.hasFocus()
                            && mSearchSrcTextView.getWindowToken() != null) {
                        mSuggestionsPopup.show();
                    } else {
                        mSuggestionsPopup.dismiss();
                    }
                }
            });
        }
    }
}
