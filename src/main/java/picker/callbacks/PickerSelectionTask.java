package picker.callbacks;

import com.wefika.horizontalpicker.HorizontalPicker;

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
		// Notifies the picker's listener with the currently selected item
		picker.v.a(picker.getSelectedItem());
	}
}
