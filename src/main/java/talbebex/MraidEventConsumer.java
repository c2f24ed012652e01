/*
 * Runs one fixed action on the consumed value, chosen by callbackIndex, which is set once in the
 * constructor. The type the value must have depends on the index. Index 0 takes a BiConsumer, 1 to
 * 14 a MraidInteractor.Callback, and 15 and 16 a Consumer. Index 17 takes a close listener, 18 an
 * orientation listener, 19 a RichMediaWebView, 20 to 26 a RichMediaWebView.Callback, and 27 and
 * above a DiRegistry.
 */
package talbebex;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.t_2;
import com.smaato.sdk.video.framework.VideoModuleInterface;

// Applies one of several fixed actions to the consumed value, picked by callbackIndex.
public final class MraidEventConsumer implements Consumer {
    public final int callbackIndex;

    @Override
    public void accept(Object value) {
        // A value of the wrong type for the index fails with ClassCastException at its cast. Any
        // index above 28, or any negative index, falls to the default branch and is treated as a
        // DiRegistry.
        switch (callbackIndex) {
            case 0:
                // Indexes 0, 1, 2, 13 and 14 hand the value to a static helper instead of calling
                // a method on it directly.
                MraidJsMethods.h((BiConsumer) value);
                break;
            case 1:
                MraidInteractor.k((MraidInteractor.Callback) value);
                break;
            case 2:
                MraidInteractor.o((MraidInteractor.Callback) value);
                break;
            case 3:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 4:
                ((MraidInteractor.Callback) value).processLoadCompleted();
                break;
            case 5:
                ((MraidInteractor.Callback) value).processCollapse();
                break;
            case 6:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 7:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 8:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 9:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 10:
                ((MraidInteractor.Callback) value).processRestoreOriginalOrientation();
                break;
            case 11:
                ((MraidInteractor.Callback) value).processHide();
                break;
            case 12:
                ((MraidInteractor.Callback) value).processCollapse();
                break;
            case 13:
                MraidInteractor.r((MraidInteractor.Callback) value);
                break;
            case 14:
                MraidInteractor.H((MraidInteractor.Callback) value);
                break;
            case 15:
                ((Consumer) value).accept(Whatever.INSTANCE);
                break;
            case 16:
                ((Consumer) value).accept(Whatever.INSTANCE);
                break;
            case 17:
                ((ClosableView.OnCloseClickListener) value).onCloseClick();
                break;
            case 18:
                ((OrientationChangeWatcher.Listener) value).onOrientationChange();
                break;
            case 19:
                ((RichMediaWebView) value).destroy();
                break;
            case 20:
                ((RichMediaWebView.Callback) value).onRenderProcessGone();
                break;
            case 21:
                ((RichMediaWebView.Callback) value).onError();
                break;
            case 22:
                ((RichMediaWebView.Callback) value).onWebViewLoaded();
                break;
            case 23: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int unusedState = t_2.b;
                // Indexes 23 to 26 each report an ad violation whose type names one JavaScript
                // dialog kind (prompt, before-unload, alert, confirm), with an empty second
                // argument.
                callback.onAdViolation("JS_PROMPT_DIALOG", "");
                break;
            }
            case 24: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int unusedState = t_2.b;
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                break;
            }
            case 25: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int unusedState = t_2.b;
                callback.onAdViolation("JS_ALERT_DIALOG", "");
                break;
            }
            case 26: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int unusedState = t_2.b;
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                break;
            }
            case 27:
                // Index 27, index 28 and the default each give the DiRegistry to a different
                // VideoModuleInterface static method.
                VideoModuleInterface.O((DiRegistry) value);
                break;
            case 28:
                VideoModuleInterface.y((DiRegistry) value);
                break;
            default:
                VideoModuleInterface.U((DiRegistry) value);
                break;
        }

    }

    /**
     * The index never changes after construction, so an instance always runs the same action; for
     * example, new MraidEventConsumer(19) always destroys the web view it receives.
     */
    public MraidEventConsumer(int index) {
        this.callbackIndex = index;
    }
}
