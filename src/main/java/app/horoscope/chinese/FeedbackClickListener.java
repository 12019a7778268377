/*
 * Starts a plain-text share intent whose subject holds the app name and version, so the user can
 * send feedback. When one of the matching activities looks like a Gmail client, it is chosen as
 * the target. The hosting activity is then finished.
 */
package app.horoscope.chinese;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.preference.Preference;

import com.beldatix.dailly.horoscopes.R;

import java.util.List;

public class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesFragment fragment;

    public FeedbackClickListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + fragment.getResources().getString(R.string.app_name) + " v" + fragment.getString(R.string.app_version));
        final PackageManager pm = fragment.getActivity().getPackageManager();
        // Lists every activity that can handle the send intent. Flags of 0 apply no match
        // filtering.
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // prefer a Gmail client when one is installed
        for (final ResolveInfo info : matches) {
            // A match counts as Gmail when its package name ends in ".gm" or its class name
            // contains "gmail". The last such match in the list wins.
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        // With no Gmail match the intent stays implicit, so the system decides which app handles
        // it.
        if (best != null) {
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        fragment.startActivity(intent);
        // finish() runs right after startActivity is handed the intent.
        this.fragment.getActivity().finish();

        // Returning true marks the click as handled.
        return true;
    }
}
