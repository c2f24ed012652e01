// Stand-in for the Smaato SDK (com.smaato.android.sdk): Callback.
package com.smaato.sdk.core.network;

public interface Callback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Exception exception);
}
