package gr.valsalio.games.snap;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The options screen: vibration on the computer's single-card snap, stored under SnapVibration.
 */
public class OptionsActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addPreferencesFromResource(R.xml.options);
    }
}
