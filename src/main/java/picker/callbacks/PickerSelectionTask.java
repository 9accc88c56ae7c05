package picker.callbacks;

import com.wefika.horizontalpicker.HorizontalPicker;

import java.lang.reflect.Field;

/**
 * The selected item is read when run executes, not when this task is built.
 */
public class PickerSelectionTask implements Runnable {

	public final HorizontalPicker picker;

	public PickerSelectionTask(HorizontalPicker picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void run() {
		// Notifies the picker's listener with the currently selected item. HorizontalPicker keeps
		// its onItemClicked listener private, with no public accessor, so it is read by reflection.
		try {
			Field listenerField = HorizontalPicker.class.getDeclaredField("onItemClicked");
			listenerField.setAccessible(true);
			HorizontalPicker.OnItemClicked listener = (HorizontalPicker.OnItemClicked) listenerField.get(picker);
			if (listener != null) {
				listener.onItemClicked(picker.getSelectedItem());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
