/*
 * Feeds the wheel widget one ImageView per entry of Constants.items, so the wheel's item count and
 * the picture at each position follow that array, including any in-place shuffle of it.
 */
package at.ncn.doublediamonddash.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.ncn.doublediamonddash.utils.Constants;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The wheel's symbols: one image for each item of Constants.items.
 */
public class SlotAdapter implements WheelViewAdapter {

	private Context mContext;

	public SlotAdapter(Context context)
	{
		mContext = context;
	}

	@Override
	public int getItemsCount()
	{
		return Constants.items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent)
	{
		// A recycled view is reused only when it is an ImageView; otherwise a new one is made.
		// Either way its image is replaced by the symbol at index.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		image.setImageResource(Constants.items[index]);
		return image;
	}
}
