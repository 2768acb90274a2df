/*
 * Screen listing all profiles from ProfileStore, with the selected profile's display name in a
 * header and an ad banner below. Tapping a row stores it in selectedProfile and opens the edit
 * dialog, id 1, whose buttons appoint, rename or delete it; the add button opens the new-profile
 * form, id 0, and deletion goes through a yes/no alert, id 2. The listener classes reach back into
 * this activity's package-private fields and call refreshProfiles after each change so the list is
 * rebuilt from the database.
 */
package gr.valsalio.scores;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import gr.valsalio.ads.AdBannerController;
import gr.valsalio.ads.AdNetwork;
import gr.valsalio.games.snap.R;

import java.util.List;

public class ProfileActivity extends ListActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Set in onCreate from the ProfileManager singleton, so ProfileManager.init must have run
	 * before this screen opens.
	 */
	ProfileStore profileStore = null;
	private List<Profile> profiles;
	/**
	 * Display name of the selected profile; compared with selectedProfile's display name to tell
	 * whether the tapped row is the current profile.
	 */
	String currentProfileName = null;
	TextView currentProfileView;
	Profile selectedProfile;
	Dialog editDialog;
	private AdBannerController adBanner;

	/**
	 * Rereads every profile and installs a new adapter, so the list shows whatever the database
	 * holds now.
	 */
	final void refreshProfiles() {

		profiles = profileStore.getAllProfiles();
		PlayerListAdapter adapter = new PlayerListAdapter(
				getApplicationContext(), profiles);
		setListAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setContentView(R.layout.profile_list);

		ListView listView = this.getListView();
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);

		ProfileManager profileManager = ProfileManager.getInstance();
		profileStore = profileManager.getProfileStore();

		// This local hides the field, which only onItemClick sets. getSelectedProfile returns null
		// when PlayerSelected is empty; ensureDefaultProfile, run in ProfileManager.init, inserts
		// a row when none is found.
		Profile selectedProfile = profileStore.getSelectedProfile();
		currentProfileName = selectedProfile.getDisplayName();
		currentProfileView = ((TextView) findViewById(R.id.current_profile));
		currentProfileView.setText(currentProfileName);

		findViewById(R.id.addProfileButton)
				.setOnClickListener(new AddProfileButtonListener(this));

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.banner_layout_profile);
		// Both networks are added before the banner is shown.
		adBanner = new AdBannerController(this, adLayout);
		adBanner.addNetwork(AdNetwork.MobFox);
		adBanner.addNetwork(AdNetwork.AdMob);
		adBanner.showBanner();
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		Button editProfileButton;
		Button deleteProfileButton;
		Button closeButton;

		// Id 0 builds the new-profile form, 1 the edit dialog for selectedProfile, 2 the delete
		// confirmation; any other id yields null.
		switch (id) {
		case 0:
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.new_profile_dialog);

			editProfileButton = (Button) dialog
					.findViewById(R.id.add_profile_button);
			closeButton = (Button) dialog.findViewById(R.id.close_add_profile);

			EditText profileName = (EditText) dialog
					.findViewById(R.id.new_profile_name);
			CheckBox makeCurrentCheck = (CheckBox) dialog
					.findViewById(R.id.make_current_check);

			closeButton.setOnClickListener(new DismissDialogListener(this,
					dialog));

			editProfileButton.setOnClickListener(new AddProfileConfirmListener(
					this, profileName, makeCurrentCheck, dialog));

			break;

		case 1:
			dialog = new Dialog(this);
			// Kept so DeleteConfirmListener can close this dialog after the alert's yes button.
			this.editDialog = dialog;
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.edit_profile_dialog);

			TextView displayName = (TextView) dialog
					.findViewById(R.id.selected_profile_name);
			String label = getApplication().getResources().getString(
					R.string.profile_label);
			// Reads selectedProfile, so onItemClick must set it before showDialog(1).
			displayName.setText(label + " "
					+ selectedProfile.getDisplayName());

			editProfileButton = (Button) dialog
					.findViewById(R.id.appoint_profile_button);
			deleteProfileButton = (Button) dialog
					.findViewById(R.id.delete_profile_button);
			Button renameButton = (Button) dialog
					.findViewById(R.id.rename_profile_button);
			closeButton = (Button) dialog.findViewById(R.id.close_edit_profile);

			Button renameOkButton = (Button) dialog
					.findViewById(R.id.rename_ok_button);
			Button renameCancelButton = (Button) dialog
					.findViewById(R.id.rename_cancel_button);

			/* disable appoint and delete buttons on current profile */
			if (currentProfileName.equals(selectedProfile.getDisplayName())) {
				editProfileButton.setEnabled(false);
				deleteProfileButton.setEnabled(false);
			}

			closeButton.setOnClickListener(new CloseEditDialogListener(this,
					dialog));

			editProfileButton.setOnClickListener(new AppointProfileListener(
					this, dialog));

			deleteProfileButton
					.setOnClickListener(new DeleteProfileButtonListener(this));

			// The same EditText is shared by the rename start and confirm listeners: one fills it,
			// the other reads it.
			final EditText renamedProfileName = (EditText) dialog
					.findViewById(R.id.renamed_profile_name);
			renameButton.setOnClickListener(new RenameStartListener(this,
					dialog, renamedProfileName));

			renameOkButton.setOnClickListener(new RenameConfirmListener(this,
					renamedProfileName, dialog));

			renameCancelButton.setOnClickListener(new RenameCancelListener(this,
					dialog));

			break;

		case 2:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the back key does not close the alert; only its yes or no button
			// does.
			builder.setMessage(R.string.profile_delete_alert)
					.setCancelable(false)
					.setPositiveButton(R.string.yes,
							new DeleteConfirmListener(this))
					.setNegativeButton(R.string.no,
							new DeleteCancelListener(this));
			dialog = builder.create();

			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// getItem returns the Profile from the adapter installed by the last refreshProfiles.
		this.selectedProfile = (Profile) getListAdapter().getItem(pos);

		// The edit dialog is rebuilt on each tap because its label, button states and listeners
		// depend on selectedProfile.
		removeDialog(1);
		showDialog(1);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshed on every resume; onCreate itself does not fill the list.
		refreshProfiles();
	}
}
