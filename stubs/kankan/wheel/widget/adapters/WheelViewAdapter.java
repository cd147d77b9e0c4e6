// Working replacement for the kankan wheel widget library (not served by any registry): the adapter a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	// convertView is an earlier item view to reuse, or null.
	View getItem(int index, View convertView, ViewGroup parent);
}
