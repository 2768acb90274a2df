/*
 * Pairs a profile's internal name, the key its games and scores are stored under, with the display
 * name shown to the user.
 */
package gr.valsalio.scores;

public final class Profile {

	private String name;
	private String displayName;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
