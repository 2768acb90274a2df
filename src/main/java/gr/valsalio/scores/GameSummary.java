/*
 * Plain holder for one name's won and lost game counts and won and lost point totals, set and read
 * through its accessors with no checks.
 */
package gr.valsalio.scores;

public final class GameSummary {

	/**
	 * Fields start at null and zero until their setters are called.
	 */
	private String name;

	private int gamesWon;

	private int gamesLost;

	private int pointsWon;

	private int pointsLost;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Each setter overwrites its field; the parameter names differ from the fields they set.
	 */
	public final void setGamesWon(int totalGames) {
		this.gamesWon = totalGames;
	}

	public final int getGamesWon() {
		return gamesWon;
	}

	public final void setGamesLost(int loseGames) {
		this.gamesLost = loseGames;
	}

	public final int getGamesLost() {
		return this.gamesLost;
	}

	public final void setPointsWon(int totalPoints) {
		this.pointsWon = totalPoints;
	}

	public final int getPointsWon() {
		return this.pointsWon;
	}

	public final void setPointsLost(int losePoints) {
		this.pointsLost = losePoints;
	}

	public final int getPointsLost() {
		return pointsLost;
	}

}
