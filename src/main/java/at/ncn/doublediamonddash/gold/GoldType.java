/*
 * Payout tiers that Winnings.getGold returns for a three-reel result.
 */
package at.ncn.doublediamonddash.gold;

public enum GoldType {
	WIN_800,
	WIN_80,
	WIN_40,
	WIN_25,
	WIN_10,
	WIN_5,
	WIN_2
}
