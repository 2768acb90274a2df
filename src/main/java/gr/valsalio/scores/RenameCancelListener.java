/*
 * Leaves rename mode in the edit dialog: shows the edit toolbar again and hides the name field and
 * rename toolbar, undoing RenameStartListener without saving.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;

import gr.valsalio.games.snap.R;

final class RenameCancelListener implements View.OnClickListener {

	final ProfileActivity activity;
	final Dialog dialog;
	
	RenameCancelListener(ProfileActivity profileActivity, Dialog dlg)
	{
		this.activity = profileActivity;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {

		dialog.findViewById(R.id.edit_toolbar).setVisibility(View.VISIBLE);

		dialog.findViewById(R.id.renamed_profile_name).setVisibility(
				View.GONE);

		dialog.findViewById(R.id.rename_toolbar).setVisibility(View.GONE);
	}
}
