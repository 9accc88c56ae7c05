/*
 * Reports whether the stored Context holds every requested runtime permission, answering false as
 * soon as one is denied or the check throws.
 */
package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

	public Context context;

	public PermissionChecker(Context context) {

		this.context = context;
	}

	public boolean hasPermissions(String... permissions) {

		try {
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
					return false;
				}
			}
		} catch (RuntimeException r) {
			// A RuntimeException from the permission check counts as not granted instead of
			// propagating.
			return false;
		}
		// An empty argument list also reaches here and returns true.
		return true;
	}
}
