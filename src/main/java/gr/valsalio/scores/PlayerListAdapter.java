/*
 * Feeds a list of profiles to a ListView, showing each profile's display name in a row inflated
 * from player_list_item. ProfileActivity builds a new adapter on each refresh and reads the tapped
 * profile back through getItem.
 */
package gr.valsalio.scores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.valsalio.games.snap.R;

import java.util.List;

public final class PlayerListAdapter extends BaseAdapter {
	/**
	 * Declared as a raw List; getView casts each element to Profile.
	 */
	private final List profiles;
	private final Context context;

	public PlayerListAdapter(Context context, List<Profile> profiles) {
		super();

		this.context = context;
		this.profiles = profiles;
	}

	@Override
	public final int getCount() {

		return profiles.size();
	}

	@Override
	public final Object getItem(int position) {

		return profiles.get(position);
	}

	@Override
	public final long getItemId(int position) {

		// The row position serves as the id, so an id only identifies a profile until the list is
		// rebuilt.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		// A new row is inflated on every call and only its text view is filled.
		String displayName = ((Profile) profiles.get(position))
				.getDisplayName();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout rowLayout = (LinearLayout) inflater.inflate(
				R.layout.player_list_item, null, false);

		TextView textView = (TextView) rowLayout
				.findViewById(R.id.player_text_item);
		textView.setText(displayName);

		return rowLayout;
	}
}
