// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidInteractor.
package com.smaato.sdk.richmedia.mraid.interactor;

/** Turns MRAID commands into actions on the ad's view through its callback. */
public class MraidInteractor {
    public interface Callback {
        void processVisibilityParamsCheck();

        void processLoadCompleted();

        void processCollapse();

        void processRestoreOriginalOrientation();

        void processHide();

        void processClose();

        void processExpand();

        void processResize();

        void processOrientationChange();
    }

    public static void k(Callback callback) {
        callback.processClose();
    }

    public static void o(Callback callback) {
        callback.processExpand();
    }

    public static void r(Callback callback) {
        callback.processResize();
    }

    public static void H(Callback callback) {
        callback.processOrientationChange();
    }
}
