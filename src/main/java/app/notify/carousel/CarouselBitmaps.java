/*
 * Static bitmap helpers for the carousel notification: they scale, save and reload images in the
 * app's private "imageDir" directory, turn drawables into bitmaps, and look up the app's icon and
 * name. saveBitmap and loadBitmapFromFile both add ".jpg" to a bare name. saveBitmap returns the
 * directory rather than the file, so a caller keeps the directory and the name apart and hands
 * both back to loadBitmapFromFile.
 */
package app.notify.carousel;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import app.util2.AppHelpers;

public class CarouselBitmaps {
    public static final String tag = CarouselBitmaps.class.getSimpleName();

    /**
     * Returns -1 when the package cannot be found.
     */
    public static int getAppIconResId(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        int iconResId = -1;
        try {
            iconResId = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return iconResId;
    }

    /**
     * Returns the largest power of two that still leaves both halved dimensions at or above the
     * request. For 1000x800 against 250x250, the halves are 500 and 400; 400/1 passes, so the size
     * becomes 2, then 400/2 = 200 fails, giving 2. An image already within the request returns 1.
     */
    public static int calculateInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @SuppressWarnings("SameParameterValue")
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        String absolutePath = null;
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // getDir creates imageDir under the app's private storage when it does not exist yet.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, AppHelpers.concatTwo(name, ".jpg"));
        FileOutputStream fos = null;
        boolean success = true;
        try {
            // The bytes are written as PNG at full quality even though the name ends in ".jpg";
            // BitmapFactory reads the format from the data, so loadBitmapFromFile can still decode
            // them.
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            success = false;
           e.getMessage();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }
        if (success) {
            // Only the directory path is returned, or null on any write failure, so the caller
            // must keep the name to find the file again.
            absolutePath = directory.getAbsolutePath();
        }
        return absolutePath;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap shadowBitmap;
        // Drawables with no intrinsic size report zero or a negative value; they get a 1x1 bitmap
        // so createBitmap never receives a non-positive size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            shadowBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            shadowBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(shadowBitmap);
        // Stretching the bounds to the canvas draws the whole drawable into the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return shadowBitmap;
    }

    public static Bitmap loadBitmapFromFile(String path, String name) {
        Bitmap bitmap = null;
        try {
            // path is a directory and name has no extension; the ".jpg" added here matches the one
            // saveBitmap adds. The result is null when the file is missing, unreadable or not
            // decodable.
            File f = new File(path, name + ".jpg");
            FileInputStream fis = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        }
        return bitmap;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // Uses the label string resource when one is set, otherwise the label stored directly in
        // the application info.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }
}
