package picker.callbacks;

import com.wefika.horizontalpicker.HorizontalPicker;

/**
 * Notifies the picker's listener with the item at the current scroll position.
 */
public class PickerScrollTask implements Runnable {

	public final HorizontalPicker picker;

	public PickerScrollTask(HorizontalPicker picker) {
		super();
		this.picker = picker;
	}

	/**
	 * The scroll offset is read at run time, so it matches the picker's position when this
	 * executes.
	 */
	@Override
	public void run() {
		picker.u.a(picker.d(picker.getScrollX()));
	}
}
