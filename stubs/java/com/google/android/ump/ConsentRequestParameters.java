// Stand-in for the consent SDK, which no registry serves (see README): only the members the app calls.
// The consent info update succeeds, and no form is required or available.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
