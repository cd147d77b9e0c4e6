package at.ncn.doublediamonddash;

public final class BuildConfig {
	  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
