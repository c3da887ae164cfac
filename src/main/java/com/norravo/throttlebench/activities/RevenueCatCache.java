/*
 * Holds one RevenueCat Offering in a process-wide static field, read and replaced through the
 * shared INSTANCE.
 */
package com.norravo.throttlebench.activities;

import androidx.annotation.Keep;

import com.revenuecat.purchases.Offering;

@Keep
public final class RevenueCatCache {
    public static final RevenueCatCache INSTANCE = new RevenueCatCache();
    public static final int $stable = 8;
    /**
     * Starts null and stays null until setCachedOffering runs; each later set replaces the
     * previous value.
     */
    private static Offering cachedOffering;

    private RevenueCatCache() {
    }

    public final Offering getCachedOffering() {
        return cachedOffering;
    }

    public final void setCachedOffering(Offering offering) {
        cachedOffering = offering;
    }
}
