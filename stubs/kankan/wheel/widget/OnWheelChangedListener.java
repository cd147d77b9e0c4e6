// Working replacement for the kankan wheel widget library (not served by any registry): told of each step a wheel takes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
