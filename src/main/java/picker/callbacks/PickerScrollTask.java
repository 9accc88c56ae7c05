package picker.callbacks;

import com.wefika.horizontalpicker.HorizontalPicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
		// HorizontalPicker keeps its onItemSelected listener and getPositionFromCoordinates
		// private, with no public accessor, so both are reached by reflection.
		try {
			Field listenerField = HorizontalPicker.class.getDeclaredField("onItemSelected");
			listenerField.setAccessible(true);
			Method position = HorizontalPicker.class.getDeclaredMethod("getPositionFromCoordinates", int.class);
			position.setAccessible(true);
			HorizontalPicker.OnItemSelected listener = (HorizontalPicker.OnItemSelected) listenerField.get(picker);
			if (listener != null) {
				listener.onItemSelected((Integer) position.invoke(picker, picker.getScrollX()));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
