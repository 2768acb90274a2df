/*
 * Switches the edit dialog into rename mode by hiding the edit toolbar and showing the name field
 * and rename toolbar.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import gr.valsalio.games.snap.R;

final class RenameStartListener implements View.OnClickListener {

	final ProfileActivity activity;
	final Dialog dialog;
	final EditText renamedProfileName;

	RenameStartListener(ProfileActivity profileActivity, Dialog dlg,
			EditText renamedProfileName) {
		this.activity = profileActivity;
		this.dialog = dlg;
		this.renamedProfileName = renamedProfileName;
	}

	@Override
	public final void onClick(View view) {
		
		dialog.findViewById(R.id.edit_toolbar).setVisibility(View.GONE);
		
		renamedProfileName.setVisibility(View.VISIBLE);
		
		dialog.findViewById(R.id.rename_toolbar).setVisibility(View.VISIBLE);

		// Prefilled with the current display name so the user edits rather than retypes it;
		// RenameConfirmListener reads this same field.
		renamedProfileName.setText(activity.selectedProfile
				.getDisplayName());
	}
}
