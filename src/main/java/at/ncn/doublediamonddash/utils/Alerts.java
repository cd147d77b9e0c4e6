package at.ncn.doublediamonddash.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import at.ncn.doublediamonddash.R;

public class Alerts {

	private Activity mActivity;

	public Alerts(Activity activity)
	{
		mActivity = activity;
	}

	/**
	 * Asks the user to rate the game; the text is put before the standard one. Yes opens the
	 * store page of this package, no just closes the dialog.
	 */
	public void showRateAlert(String text)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		alertDialogBuilder.setTitle(mActivity.getResources().getString(R.string.rate_title))
			.setMessage(text + mActivity.getResources().getString(R.string.rate_text))
			.setCancelable(false)
			.setPositiveButton(mActivity.getResources().getString(R.string.rate_yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + mActivity.getPackageName())));
				}
			})
			.setNegativeButton(mActivity.getResources().getString(R.string.rate_no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		alertDialogBuilder.create().show();
	}
}
