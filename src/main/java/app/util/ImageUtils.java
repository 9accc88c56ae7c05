/*
 * Image helpers that load, resize and serialize pictures. downloadBitmap fetches a URL on a worker
 * thread, waits up to three seconds, decodes the buffered bytes, and shrinks images 800 px wide or
 * more to fit 800x800. The instance method encodeImage turns a file path, content Uri or http
 * address into Base64: files are subsampled, scaled to at most 612x816, rotated by EXIF
 * orientation and recompressed as WEBP, while content and http sources are copied byte for byte.
 * cacheContentUri copies a content Uri into one fixed file in the external cache and returns a
 * file Uri for it.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.zaldelor.R;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class ImageUtils {

    /**
     * Returns null for a malformed address or for bytes that do not decode. The caller blocks in
     * join(3000), so it can wait up to 3 s.
     */
    public static Bitmap downloadBitmap(String address) {
        URL url = null;
        try {
            url = new URL(address);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // A MalformedURLException is only logged and leaves url null, so this check turns that
        // case into a null return.
        if (url == null)
            return null;
        String baseUrl = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf(47)));
        String scheme = url.getProtocol();
        String host = url.getHost();

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The network read runs in its own thread; on Android, opening a URL stream on the main
        // thread throws NetworkOnMainThreadException.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                try {
                    URL url = new URL(address);
                    input = url.openStream();
                    byte[] byteChunk = new byte[4096]; // Or whatever size you want to read in at a time.
                    int n;

                    // read returns -1 at end of stream; each chunk of up to 4096 bytes is appended
                    // to the buffer that the decode below reads.
                    while ((n = input.read(byteChunk, 0, byteChunk.length)) != -1) {
                        buffer.write(byteChunk, 0, n);
                    }
                    buffer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        thread.start();
        try {
            // Waits at most 3000 ms, then continues with whatever the buffer holds at that moment.
            thread.join(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] data = buffer.toByteArray();
        // decodeByteArray returns null for empty or unrecognized data, and that null is passed
        // straight back to the caller.
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if(image == null)
            return null;
        // Any image under 800 px wide is returned unscaled, whatever its height.
        if (image.getWidth() < 800) {
            return image;
        }
        Bitmap bmp = image;
        float mWidth = 800;
        float mHeight = 800;
        // Fits the image inside 800x800 while keeping its aspect ratio. For example, 1600x1200
        // gives min(0.5, 0.667) = 0.5, so 800x600; 800x2000 gives min(1, 0.4) = 0.4, so 320x800.
        float scaleFactor = Math.min(mWidth / image.getWidth(), mHeight / image.getHeight());
        String test = String.valueOf(scaleFactor);
        // The true flag turns on bilinear filtering while scaling.
        bmp = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scaleFactor), Math.round(image.getHeight() * scaleFactor), true);
        return bmp;
    }

    /**
     * The source's prefix picks the branch. Any other prefix leaves the buffer empty, and the
     * result is the Base64 encoding of zero bytes. Output uses Base64.DEFAULT, which inserts line
     * breaks.
     */
    public String encodeImage(ContentResolver cr, String uri2) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] byteChunk = new byte[16384]; // Or whatever size you want to read in at a time.
        // file: URIs and /mnt paths are decoded, resized and recompressed. The path comes from the
        // MediaStore DATA column when the resolver returns a cursor, and otherwise from the Uri's
        // path.
        if (uri2.startsWith("file:") || uri2.startsWith("/mnt")) {
            Uri imageUri = Uri.parse(uri2);
            String filePath;
            Cursor cursor = cr.query(imageUri, null, null, null, null);
            if (cursor == null) {
                filePath = imageUri.getPath();
            } else {
                // Only the first row of the cursor is read.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filePath = cursor.getString(idx);
            }
            if (cursor != null) {
                cursor.close();
            }

            Bitmap scaledBitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; if
            // either is 0, for example for a missing or undecodable file, the method returns an
            // empty string early.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            float w = 612;
            float h = 816;
            if (options.outHeight == 0)
                return "";
            if (options.outWidth == 0) {
                return "";
            }

            // Target size, limited to 612x816 when the image is larger
            int reqHeight = options.outHeight;
            int reqWidth = options.outWidth;
            // Resizing happens only when the image is taller than 816 or wider than 612, and 0.75
            // is the 612/816 target aspect. Narrower images are fit to a height of 816, for
            // example 1000x2000 becomes 408x816. Wider images are fit to a width of 612, for
            // example 4000x3000 becomes 612x459. An exact 0.75 ratio gives 612x816.
            float ratioS = (float) options.outWidth / options.outHeight;
            if (options.outHeight > h || options.outWidth > w) {
                if (ratioS < 0.75) {
                    float ratio = h / options.outHeight;
                    reqWidth = (int) ((float) options.outWidth * ratio);
                    reqHeight = (int) h;
                } else {
                    if (ratioS > 0.75) {
                        float ratio = w / options.outWidth;
                        reqHeight = (int) ((float) options.outHeight * ratio);
                    } else {
                        reqHeight = (int) h;
                    }
                    reqWidth = (int) w;
                }
            }

            // Calculate inSampleSize
            int inSampleSize;
            // When resizing, the sample size is the smaller of the rounded height and width
            // ratios; for example, 4000x3000 to 612x459 gives round(6.54) = 7 for both ratios, so
            // 7.
            if (options.outHeight <= reqHeight && options.outWidth <= reqWidth) {
                inSampleSize = 1;
            } else {
                // Calculate ratios of height and width to requested height and width
                inSampleSize = Math.round((float) options.outHeight / reqHeight);
                int widthRatio = Math.round((float) options.outWidth / reqWidth);
                // Choose the smallest ratio as inSampleSize value
                inSampleSize = Math.min(inSampleSize, widthRatio);
            }
            float totalPixels = options.outWidth * options.outHeight;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Raises the sample size until the subsampled pixel count is at most twice the
            // target's. For example, 12,000,000 / 49 ≈ 244,898, which is within 2 × 612 × 459 =
            // 561,816, so 7 stands. BitmapFactory rounds inSampleSize down to a power of two, so 7
            // actually decodes at 1/4.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            // Decode bitmap with inSampleSize set
            options.inSampleSize = inSampleSize;
            // This second pass decodes real pixels; afterwards outWidth and outHeight hold the
            // subsampled size, for example 1000x750.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
                scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
                // These factors map the decoded bitmap onto the reqWidth x reqHeight canvas; for
                // example, 612/1000 and 459/750 both give 0.612.
                float scaleWidth = (float) reqWidth / options.outWidth;
                float scaleHeight = (float) reqHeight / options.outHeight;
                float pivotX = (float) reqWidth / 2;
                float pivotY = (float) reqHeight / 2;

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(scaleWidth, scaleHeight, pivotX, pivotY);

                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                // The bitmap is drawn centered on the pivot, and the canvas scales it about that
                // pivot, so it exactly fills the target.
                canvas.drawBitmap(originalBitmap, pivotX - (originalBitmap.getWidth() / 2), pivotY - (originalBitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

                // Rotate according to the EXIF orientation
                int rotation = new ExifInterface(filePath).getAttributeInt("Orientation", 0);
                Matrix matrix = new Matrix();
                // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degree rotations; any other
                // value, including the default 0, leaves the matrix as identity.
                if (rotation == 6) {
                    matrix.postRotate(90);
                } else if (rotation == 3) {
                    matrix.postRotate(180);
                } else if (rotation == 8) {
                    matrix.postRotate(270);
                }
                // Rotating after scaling swaps the dimensions for 90 and 270 degrees; for example,
                // 612x459 becomes 459x612.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            }
            // WEBP at quality 80 is written into the buffer that gets Base64 encoded at the end.
            if (scaledBitmap != null)
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer);
        } else if (uri2.startsWith("content:")) {
            // content: URIs are copied byte for byte with no resizing, and try-with-resources
            // closes the stream.
            try (InputStream uri = cr.openInputStream(Uri.parse(uri2))) {
                while ((nRead = uri.read(byteChunk, 0, byteChunk.length)) != -1) {
                    buffer.write(byteChunk, 0, nRead);
                }
                buffer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (uri2.startsWith("http")) {
            final String address = uri2;
            // http addresses are downloaded on a separate thread, and join() waits without a
            // timeout until the download finishes or fails.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream input = null;
                    try {
                        URL url = new URL(address);
                        input = url.openStream();
                        byte[] byteChunk = new byte[4096]; // Or whatever size you want to read in at a time.
                        int n;

                        while ((n = input.read(byteChunk, 0, byteChunk.length)) != -1) {
                            buffer.write(byteChunk, 0, n);
                        }
                        buffer.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Only content: Uris are copied; a null Uri or any other scheme is returned as given. Every
     * call writes the same cache path, so each copy replaces the previous one. If the external
     * cache dir is null, requireNonNull throws. An IOException, including a missing target
     * directory, returns the original Uri, because the reassignment happens only after the write
     * succeeds.
     */
    public static Uri cacheContentUri(Context context, Uri uri) {
        String localImage = Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath() + "/" + context.getString(R.string.gocheck_dir) + "/" + context.getString(R.string.camera_cache);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (uri != null && uri.toString().startsWith("content:")) {
            int nRead;
            byte[] byteChunk = new byte[16384]; // Or whatever size you want to read in at a time.
            try (FileOutputStream output = new FileOutputStream(new File(localImage));
                 InputStream input = context.getContentResolver().openInputStream(uri)) {
                while ((nRead = input.read(byteChunk, 0, byteChunk.length)) != -1) {
                    buffer.write(byteChunk, 0, nRead);
                }
                buffer.flush();
                // The whole content is held in memory before it is written to the file in one
                // step.
                buffer.writeTo(output);
                uri = Uri.fromFile(new File(localImage));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }
}
