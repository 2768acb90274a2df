/*
 * Tests the profile screen and the store behind it under Robolectric: adding, appointing, renaming
 * and deleting profiles through the activity's dialogs, and per-profile game totals written
 * through PlayerStats and read back from the database. initProfiles initialises ProfileManager's
 * instance with the test application before every test, and store is the same store the activity
 * uses, so profiles created through it before open appear in the list. The add and edit helpers
 * press the screen's buttons and hand back the dialog shown, so tests can fill in its fields and
 * check whether it closed.
 */
package gr.valsalio.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import gr.valsalio.games.snap.R;
import gr.valsalio.games.snap.engine.GameType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    private ProfileStore store;
    private ProfileActivity activity;

    @Before
    public void initProfiles() {
	// Runs before each test so every test starts from the one default profile, displayed as
	// Player.
	ProfileManager.getInstance().init(RuntimeEnvironment.getApplication());
	store = ProfileManager.getInstance().getProfileStore();
    }

    private void open() {
	// The activity is started with its PROFILES action intent.
	activity = Robolectric.buildActivity(ProfileActivity.class,
		new Intent("gr.valsalio.games.snap.PROFILES")).setup().get();
    }

    private static void click(View view) {
	view.performClick();
	shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog add(String name, boolean makeCurrent) {
	click(activity.findViewById(R.id.addProfileButton));
	// The latest dialog is the one the add button just opened; its fields are filled before
	// pressing its own add button.
	Dialog dialog = ShadowDialog.getLatestDialog();
	((EditText)dialog.findViewById(R.id.new_profile_name)).setText(name);
	((CheckBox)dialog.findViewById(R.id.make_current_check)).setChecked(makeCurrent);
	click(dialog.findViewById(R.id.add_profile_button));
	return dialog;
    }

    // Taps the row with this display name and returns the edit dialog.
    private Dialog edit(String displayName) {
	ListView list = activity.getListView();
	for (int i = 0; i < list.getAdapter().getCount(); i++) {
	    if (((Profile)list.getAdapter().getItem(i)).getDisplayName().equals(displayName)) {
		// performItemClick is called with no row view; if two rows shared the display name, both
		// would be clicked and the dialog returned would be the later one.
		list.performItemClick(null, i, i);
	    }
	}
	return ShadowDialog.getLatestDialog();
    }

    private String current() {
	return ((TextView)activity.findViewById(R.id.current_profile)).getText().toString();
    }

    @Test
    public void addIgnoresEmptyNamesRefusesTakenOnesAndCanMakeCurrent() {
	open();
	assertEquals("Player", current());
	assertEquals(1, activity.getListAdapter().getCount());

	// An empty name is ignored: nothing is added and the dialog stays open.
	Dialog dialog = add("", false);
	assertTrue(dialog.isShowing());
	dialog = add("Player", false);
	assertTrue(dialog.isShowing());
	// A display name already in use keeps the dialog open and shows its error view.
	assertEquals(View.VISIBLE, dialog.findViewById(R.id.add_profile_error).getVisibility());
	assertEquals(1, activity.getListAdapter().getCount());

	assertFalse(add("Anna", false).isShowing());
	assertEquals(2, activity.getListAdapter().getCount());
	assertEquals("Player", current());

	// Ticking make-current switches the current profile to the new one in the screen and in the
	// store.
	add("Bob", true);
	assertEquals(3, activity.getListAdapter().getCount());
	assertEquals("Bob", current());
	assertEquals("Bob", store.getSelectedProfile().getDisplayName());
    }

    @Test
    public void appointAndRenameUpdateTheCurrentProfile() {
	// Created before open, so the list shows Anna next to the default profile.
	store.createProfile("Anna");
	open();
	Dialog dialog = edit("Player");
	// The current profile can be neither appointed again nor deleted, so both buttons are disabled
	// in its dialog.
	assertFalse(dialog.findViewById(R.id.appoint_profile_button).isEnabled());
	assertFalse(dialog.findViewById(R.id.delete_profile_button).isEnabled());
	click(dialog.findViewById(R.id.close_edit_profile));

	dialog = edit("Anna");
	click(dialog.findViewById(R.id.appoint_profile_button));
	assertEquals("Anna", current());
	assertEquals("Anna", store.getSelectedProfile().getDisplayName());

	dialog = edit("Anna");
	click(dialog.findViewById(R.id.rename_profile_button));
	EditText name = (EditText)dialog.findViewById(R.id.renamed_profile_name);
	assertEquals(View.VISIBLE, name.getVisibility());
	assertEquals("Anna", name.getText().toString());
	// An empty new name is refused and the dialog stays open.
	name.setText("");
	click(dialog.findViewById(R.id.rename_ok_button));
	assertTrue(dialog.isShowing());
	name.setText("Hanna");
	click(dialog.findViewById(R.id.rename_ok_button));
	assertFalse(dialog.isShowing());
	assertEquals("Hanna", current());
	assertEquals("Hanna", store.getSelectedProfile().getDisplayName());

	dialog = edit("Player");
	click(dialog.findViewById(R.id.rename_profile_button));
	click(dialog.findViewById(R.id.rename_cancel_button));
	// Cancel hides the name field again and brings back the toolbar.
	assertEquals(View.GONE, dialog.findViewById(R.id.renamed_profile_name).getVisibility());
	assertEquals(View.VISIBLE, dialog.findViewById(R.id.edit_toolbar).getVisibility());
    }

    @Test
    public void deleteAsksAndKeepsTheCurrentAndTheLastProfile() {
	Profile anna = store.createProfile("Anna");
	open();
	Dialog dialog = edit("Anna");
	click(dialog.findViewById(R.id.delete_profile_button));
	AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
	// Declining the confirmation deletes nothing and leaves the edit dialog open.
	click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
	assertEquals(2, activity.getListAdapter().getCount());
	assertTrue(dialog.isShowing());

	click(dialog.findViewById(R.id.delete_profile_button));
	click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
	assertFalse(dialog.isShowing());
	assertEquals(1, activity.getListAdapter().getCount());

	// The store refuses to delete the current profile, and the last one.
	anna = store.createProfile("Anna");
	// Default is current, so the store refuses to delete it.
	assertFalse(store.deleteProfile("Default"));
	assertTrue(store.deleteProfile(anna.getName()));
	// With only Default left, deleting is still refused.
	assertFalse(store.deleteProfile("Default"));
	// Player is already the default profile's display name, so creating another profile with it
	// returns null.
	assertNull(store.createProfile("Player"));
    }

    @Test
    public void playerStatsTotalsComeFromTheDatabasePerProfile() {
	PlayerStats stats = ProfileManager.getInstance().getPlayerStats();
	// The values 40, 0, -2 and -9 give one win and two losses; the 0 counts as neither.
	stats.recordGame(GameType.POINTS_500, 40);
	stats.recordGame(GameType.POINTS_500, 0);
	stats.recordGame(GameType.POINTS_500, -2);
	stats.recordGame(GameType.POINTS_500, -9);
	// Points come only from recordScore: 510 + 120 = 630 won and 300 + 500 = 800 lost.
	stats.recordScore(GameType.POINTS_500, 510, 300);
	stats.recordScore(GameType.POINTS_500, 120, 500);

	// A new PlayerStats with its own database adapter proves the totals were stored in the
	// database, not just kept in memory.
	PlayerStats loaded = new PlayerStats();
	loaded.setDbAdapter(new ScoresDbAdapter(RuntimeEnvironment.getApplication()));
	loaded.loadStats("Default");
	// POINTS_500 is read back at index 3; other types, such as index 0, stay at zero.
	assertEquals(1, loaded.getGamesWon(3));
	assertEquals(2, loaded.getGamesLost(3));
	assertEquals(630, loaded.getPointsWon(3));
	assertEquals(800, loaded.getPointsLost(3));
	assertEquals(0, loaded.getGamesWon(0));

	// A new profile's stats load with no games and no points, so totals are kept per profile.
	loaded.loadStats(store.createProfile("Anna").getName());
	assertEquals(0, loaded.getGamesLost(3));
	assertEquals(0, loaded.getPointsWon(3));
    }
}
