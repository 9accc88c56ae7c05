/*
 * Supplies a Runnable whose run method does nothing when executed.
 */
package app.placeholder;

public class PlaceholderRunnable implements Runnable {

	@Override
	public void run() {
	}
}
