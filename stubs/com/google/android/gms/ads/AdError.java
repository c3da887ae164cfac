// Stand-in for Google Mobile Ads: an ad that failed to load or show.
package com.google.android.gms.ads;

public class AdError {
}
