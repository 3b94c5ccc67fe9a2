// Stand-in for the ads SDK, which no registry serves (see README): only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
}
