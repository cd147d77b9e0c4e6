package at.ncn.doublediamonddash.sync;

// A player on the leaderboard or from the game's server; the name comes URL-encoded.
public class Player {
	public String name;
	public long score;
	public int rank;
}
