/*
 * Stand-in for the Play Store's install-referrer service, which is part of the host device: a
 * Binder on the installreferrer library's own service interface that answers every app with
 * the referrer string it was given. A host registers it as the package com.android.vending.
 */
package com.android.vending;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public class InstallReferrerService extends IGetInstallReferrerService.Stub {
    private final String referrer;

    public InstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        return details;
    }
}
