package com.beldatix.dailly.horoscopes.activity;

import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told when the splash's remote-config fetch completes: activates the fetched values when it
 * succeeded, then stores the "testsub" value in the default preferences.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    private final SplashScreenActivity activity;

    public RemoteConfigFetchListener( SplashScreenActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onComplete( Task<Void> task ) {
        if (task.isSuccessful()) {
            activity.remoteConfig.activate();
        }
        PreferenceManager.getDefaultSharedPreferences( activity ).edit()
                .putString( "testsub", activity.remoteConfig.getString( "testsub" ) ).apply();
    }
}
