// Working replacement for the kankan wheel widget library (not served by any registry): told when a wheel starts and stops.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
