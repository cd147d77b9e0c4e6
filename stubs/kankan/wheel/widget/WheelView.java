// Working replacement for the kankan wheel widget library (not served by any registry): a vertical wheel
// that shows the adapter's item views with the current one in the middle and scrolls by whole items.
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 3, FRAME_MS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean cyclic;

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		removeAllViews();
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		int item = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
		if (item == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = item;
		showItems();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, item);
		}
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		showItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Turns the wheel by itemsToScroll items over time milliseconds on the main looper, slowing
	 * down towards the end; the scrolling listeners hear of its start and its end.
	 */
	public void scroll(final int itemsToScroll, final int time) {
		final int start = currentItem;
		final long begin = SystemClock.uptimeMillis();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				float done = Math.min(1f, (SystemClock.uptimeMillis() - begin) / (float) time);
				float eased = 1 - (1 - done) * (1 - done);
				setCurrentItem(start + Math.round(itemsToScroll * eased));
				if (done < 1f) {
					handler.postDelayed(this, FRAME_MS);
				} else {
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}

	// The item views around the current one, reusing the views already shown.
	private void showItems() {
		int count = adapter.getItemsCount();
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			int index = currentItem + i - VISIBLE_ITEMS / 2;
			if (cyclic) {
				index = ((index % count) + count) % count;
			}
			boolean shown = index >= 0 && index < count;
			View old = i < getChildCount() ? getChildAt(i) : null;
			View view = adapter.getItem(shown ? index : 0, old, this);
			if (view != old) {
				removeView(old);
				addView(view, i);
			}
			view.setVisibility(shown ? VISIBLE : INVISIBLE);
		}
	}
}
