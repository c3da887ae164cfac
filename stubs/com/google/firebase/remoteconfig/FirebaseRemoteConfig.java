// Stand-in for Firebase Remote Config: there is no config server here, so every fetch fails and
// only activated values (none) would be read.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        // Needs no initialized FirebaseApp, unlike the real getInstance, which throws without the
        // default app.
        return INSTANCE;
    }

    /** With no server to fetch from, the fetch settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new java.io.IOException("No remote config server"));
    }

    /** Nothing is ever activated here, and a missing key reads 0, as the real client answers. */
    public long getLong(String key) {
        return 0L;
    }
}
