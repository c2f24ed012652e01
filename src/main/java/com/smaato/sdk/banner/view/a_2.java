/*
 * Forwards one toolbar tap to a BrowserPresenter, picking the presenter method by the kind fixed
 * at construction.
 */
package com.smaato.sdk.banner.view;

import com.smaato.sdk.core.browser.BrowserPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

/** A browser toolbar action for the presenter: 16 back, 17 forward, 18 reload, else open externally. */
public final class a_2 implements Consumer {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void accept(Object value) {
        // The value must be a BrowserPresenter; any other type throws ClassCastException before a
        // method is picked.
        BrowserPresenter presenter = (BrowserPresenter) value;
        switch (a) {
            case 16:
                presenter.onPageNavigationBackClicked();
                break;
            case 17:
                presenter.onPageNavigationForwardClicked();
                break;
            case 18:
                presenter.onReloadClicked();
                break;
            default:
                presenter.onOpenExternalBrowserClicked();
                break;
        }
    }
}
