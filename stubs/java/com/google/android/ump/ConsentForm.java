// Stand-in for the consent SDK, which no registry serves (see README): only the members the app calls.
// The consent info update succeeds, and no form is required or available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
