package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

/** The web view an ad is shown in; app events go to the ad's script. */
public class lu extends WebView implements jk {
    public boolean overlayShown;

    public lu(Context context) {
        super(context);
    }

    /** The context the ad was made with. */
    public Context zzE() {
        return getContext();
    }

    /** The view to put into an overlay. */
    public View zzF() {
        return this;
    }

    /** Whether the ad is shown in an overlay. */
    public void zzaq(boolean shown) {
        this.overlayShown = shown;
    }

    @Override
    public void zzd(String name, Map params) {
        String data = params == null ? "{}" : new JSONObject(params).toString();
        evaluateJavascript("AFMA_ReceiveMessage(" + JSONObject.quote(name) + "," + data + ");", null);
    }
}
