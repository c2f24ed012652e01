package com.smaato.sdk.banner.view;

import com.smaato.sdk.core.browser.BrowserPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * An action on the SDK browser's presenter, picked by type code: 16 back, 17 forward, 18 reload,
 * 19 open the page in an outside browser.
 */
public final class a_2 implements Consumer {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        BrowserPresenter presenter = (BrowserPresenter) value;
        switch (this.type) {
            case 16:
                presenter.onPageNavigationBackClicked();
                return;
            case 17:
                presenter.onPageNavigationForwardClicked();
                return;
            case 18:
                presenter.onReloadClicked();
                return;
            default:
                presenter.onOpenExternalBrowserClicked();
        }
    }
}
