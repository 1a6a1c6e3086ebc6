// Stand-in for Truecaller's Android SDK (one-tap login, not served by any registry): the settings TruecallerSDK.init takes.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {

    final Context context;
    final ITrueCallback callback;

    private TruecallerSdkScope(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.callback = builder.callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
