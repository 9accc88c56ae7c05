/*
 * Collects static helpers for an Android app: dialogs and snackbars, Glide image loading, soft
 * keyboard control, bitmap capture and sharing, text and HTML formatting, and the distance between
 * two points. The class keeps no mutable state; HTML_TAG_PATTERN is its one field, and the
 * network-aware helpers either read the connection quality from the GoCheckApplication singleton
 * or start its network monitor. Several helpers chain together: showSnackbar sends its action tap
 * to onNetworkActionClick, which shows a follow-up snackbar; loadImage delegates to
 * loadImageWithOptions; resetInputMethod calls invokeHiddenMethod with ReflectArg pairs; cleanHtml
 * wraps processHtml. The view, dialog and snackbar helpers touch the UI, so they belong on the
 * main thread.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.callbacks2.DismissCallback;
import app.callbacks2.ViewCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.zaldelor.GoCheckApplication;
import com.zaldelor.R;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.request.business.DayTiming;
import com.zaldelor.utils.customviews.DynamicImageView;
import com.zaldelor.utils.customviews.ScaleImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Writes bm as a JPEG at quality 90 into a share folder under the external cache directory,
     * then returns a content URI for it from FileProvider. That URI is the form another app can be
     * given read access to. The URI is returned even when writing failed, because the exception is
     * only printed.
     */
    public static Uri saveBitmapForSharing(Activity context, Bitmap bm) {
        Uri uri = null;
        // Throws NullPointerException when getExternalCacheDir returns null, which it does when
        // shared storage is not currently available.
        String root = Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath()
                + "/" + context.getString(R.string.gocheck_dir)
                + "/" + context.getString(R.string.share_cache);

        File sdIconStorageDir = new File(root);
        sdIconStorageDir.mkdirs();
        // The name joins the current milliseconds with a random number from 0 to 9999, for example
        // share_gocheck17000000000004217.jpg. Two shares in the same millisecond therefore rarely
        // collide, and an existing file with the same name is deleted first.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fileName = new StringBuilder("share_gocheck").
                append(System.currentTimeMillis()).append(n).append(".jpg")
                .toString();
        File mFile = new File(sdIconStorageDir, fileName);
        if (mFile.exists()) {
            mFile.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(mFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The authority must match a provider declared with it, and the file must lie in one of
        // that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        uri = FileProvider.getUriForFile(context, "com.zaldelor.fileprovider", mFile);



        return uri;
    }

    /** Replaces each two-character sequence backslash-n in text with separator, in the builder itself, so its spans stay. */
    public static SpannableStringBuilder withLineBreaks(SpannableStringBuilder text, String separator) {
        // After each replacement the search resumes at n, where the separator now starts. With
        // separator ", ", the text a\nb\nc (with literal backslashes) becomes "a, b, c".
        for (int n = TextUtils.indexOf(text, "\\n"); n >= 0; n = TextUtils.indexOf(text, "\\n", n)) text.replace(n, n + 2, separator);
        return text;
    }

    /**
     * Loads the color state list from the activity's resources without a theme and sets it as the
     * background tint; an id that names no resource throws Resources.NotFoundException.
     */
    public static void setBackgroundTintRes(TextView textView, Activity context, int colorResId) {
        ColorStateList colorStateList = context.getResources().getColorStateList(colorResId);
        textView.setBackgroundTintList(colorStateList);
    }

    public static void tintDrawable(Drawable drawable, int color) {
        // API 29 and up use BlendModeColorFilter, and older versions use the PorterDuff overload.
        // Both apply SRC_ATOP, which paints the color over the drawable's opaque pixels and leaves
        // its transparent pixels transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * A true lengthLong gives an indefinite bar that stays until it is dismissed or its action is
     * tapped; false gives Snackbar.LENGTH_LONG. A null or empty action shows a plain message with
     * no button and does not start the network monitor.
     */
    public static Snackbar showSnackbar(Activity context, View view, String msg, String action, boolean lengthLong, ClickCallback clickCallback) {
        Snackbar snackbar;
        if (lengthLong)
            snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE);
        else
            snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        if (action != null && !action.isEmpty()) {
            GoCheckApplication.getInstance().startNetworkMonitor();
            Snackbar finalSnackbar = snackbar;
            View.OnClickListener onClickListener = v -> onNetworkActionClick(context, view, finalSnackbar, clickCallback, v);
            // setAction shows the action, and a tap runs the listener and dismisses the bar.
            snackbar.setAction(action, onClickListener);
            // Reaches the action button through the first child of the snackbar view, cast to
            // SnackbarContentLayout. If the Material layout puts a different view first, this cast
            // throws ClassCastException.
            int color = ContextCompat.getColor(context, R.color.gocheck_blue);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).
                    getChildAt(0)).getActionView().setTextColor(color);
        }

        // The text color, background and centering are set after show(), but they change the same
        // view object, so the visible bar still picks them up.
        snackbar.show();
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        ((Snackbar.SnackbarLayout) snackbar.getView()).setBackgroundColor(ContextCompat.getColor(context, R.color.gocheck_black));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        return snackbar;
    }

    /**
     * Reacts to an action tap by the ordinal of the current connection quality. Ordinal 0 shows an
     * indefinite "Poor Internet Connection" bar, ordinals 1 to 3 show a long "Connection Restored"
     * bar, and ordinal 4 only dismisses the tapped bar. The follow-up bars have no action, so they
     * never lead back here. clickCallback runs afterwards in every case, including any ordinal
     * outside 0 to 4.
     */
    public static void onNetworkActionClick(Activity context, View view, Snackbar snackbar, ClickCallback clickCallback, View clickedView) {
        int ordinal = GoCheckApplication.getInstance().getConnectionQuality().ordinal();
        if (ordinal == 0) {
            showSnackbar(context, view, "Poor Internet Connection ", null, true, v -> {});
            snackbar.dismiss();
        } else if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
            showSnackbar(context, view, "Connection Restored", null, false, v -> {});
            snackbar.dismiss();
        } else if (ordinal == 4) {
            snackbar.dismiss();
        }
        clickCallback.onClick(clickedView);
    }

    /**
     * Renders view into a new ARGB_8888 bitmap of its current size. The view must already be laid
     * out, because a zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // When the view has no background, the canvas is filled white first, so its transparent
        // parts come out white rather than clear.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows a non-cancelable dialog built from R.layout.drop_dialog with msg as its text.
     * button_positive calls viewCallback.onSecondary and button_cancel calls onPrimary, and each
     * then dismisses the dialog. Back presses and outside taps cannot cancel it, so these two
     * buttons are the user's only way out.
     */
    public static Dialog showConfirmDialog(Activity context, String msg, String bttton, ViewCallback viewCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.drop_dialog);
        dialog.setCancelable(false);

        // Sets full width with wrap-content height, and removes the window's default background so
        // that only what the layout itself draws is shown.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        TextView submit = dialog.findViewById(R.id.button_cancel);
        TextView btn = dialog.findViewById(R.id.button_positive);
        TextView mesaageTv = dialog.findViewById(R.id.mesaage);
        mesaageTv.setText(msg);
        // An empty bttton keeps the label from the layout; a null bttton throws
        // NullPointerException here.
        if (!bttton.isEmpty())
            btn.setText(bttton);
        btn.setOnClickListener(v -> {
            // Disables the positive button for two seconds before its callback runs, so a second
            // tap queued before the dismissal cannot call onSecondary again.
            AppUtils.disableTemporarily(v);
            viewCallback.onSecondary(v);
            dialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            viewCallback.onPrimary(v);
            dialog.dismiss();

        });

        dialog.show();

        return dialog;

    }

    /**
     * overridePendingTransition only affects the transition when it is called right after
     * startActivity or finish. For a context that is not an Activity, such as the application
     * context, nothing happens, and the network monitor is not started either.
     */
    public static void animateLeftToRight(Context context) {
        if (context instanceof Activity) {
            GoCheckApplication.getInstance().startNetworkMonitor();
            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.no_transition);
        }
    }

    /**
     * The same timing rule applies here, and this method also hides the soft keyboard through
     * hideKeyboardIfShown.
     */
    public static void animateRightToLeft(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.no_transition, R.anim.right_to_left);
            hideKeyboardIfShown(activity);
        }
    }

    /**
     * The two flags sit in separate bit groups of softInputMode. OR-ing them asks for the keyboard
     * to show when the user navigates forward to the window, and for the window to resize around
     * the keyboard.
     */
    public static void setAdjustResize(Activity context) {
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shows a cancelable dialog from R.layout.notification_dialog with an icon, a message and a
     * button tinted with color. The button calls callback.onSecondary and the dismiss image calls
     * onPrimary, and each then dismisses the dialog. A back press cancels the dialog without
     * calling either callback.
     */
    public static void showNotificationDialog(Activity context, String msg, String primaryText, int drawableId, String color, ViewCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_dialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        AppCompatImageView dismiss = dialog.findViewById(R.id.dismissImageView);
        TextView btn = dialog.findViewById(R.id.button_positive);
        TextView mesaageTv = dialog.findViewById(R.id.message);
        AppCompatImageView image = dialog.findViewById(R.id.image);
        image.setImageResource(drawableId);
        // color goes through Color.parseColor, so it must be "#RRGGBB", "#AARRGGBB" or a supported
        // color name; any other string, or null, throws.
        ViewCompat.setBackgroundTintList(btn, ColorStateList.valueOf(Color.parseColor(color)));
        mesaageTv.setText(msg);

        if (!primaryText.isEmpty())
            btn.setText(primaryText);
        btn.setOnClickListener(v -> {
            callback.onSecondary(v);
            dialog.dismiss();
        });

        dismiss.setOnClickListener(v -> {
            callback.onPrimary(v);
            dialog.dismiss();

        });

        dialog.show();
        dialog.setOnDismissListener(DialogInterface::dismiss);
    }

    /**
     * Shows a picker for integers from minValue to maxValue. The done button passes
     * numberPicker.getValue() to listener.onConfirm, the dismiss view calls onCancel, and a back
     * press cancels the dialog without calling either.
     */
    public static void showNumberPickerDialog(Activity context, String hint, int maxValue, int minValue, int defualtValue, PickerCallback listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_picker_dialog);

        Button done = dialog.findViewById(R.id.done);
        TextView dismiss = dialog.findViewById(R.id.dismissImageView);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker1);
        // Blocking descendant focus keeps the picker's text field from taking focus, so no
        // keyboard opens and the value changes only by scrolling the wheel.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        TextView tv = dialog.findViewById(R.id.hintTV);
        tv.setText(hint);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setMaxValue((maxValue));// max value in the list
        numberPicker.setMinValue(minValue);// min value in the list
        // With wrapping off, setValue clamps defualtValue into the range: for a range of 1 to 10,
        // a default of 15 shows 10.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(defualtValue); // initial value in the NumberPicker

        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setOnValueChangedListener((picker, oldVal, newVal) -> {
        });
        done.setOnClickListener(v -> {
            listener.onConfirm(v, numberPicker.getValue());
            dialog.dismiss();
        });
        dismiss.setOnClickListener(v -> {
            listener.onCancel(v);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows the toast through the application context rather than the given one; a null context
     * shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context != null)
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Escapes &, <, > and " and turns line endings into <br>: "\n", "\r\n" and a lone "\r" each
     * give one break. Single quotes pass through unchanged. Example: "a\r\r<b" becomes
     * "a<br><br>&lt;b". A "\r" at the very end produces nothing. Null in gives null out.
     */
    @Nullable
    public static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        // a carriage return only turns into a line break once another character follows it
        boolean lastWasCR = false;

        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            char ch = text.charAt(i);

            // A newline clears a pending carriage return, so "\r\n" yields one break rather than
            // two.
            if (ch == '\n') {
                out.append("<br>");
                lastWasCR = false;
                continue;
            } else if (ch == '\r') {
                // A second carriage return in a row emits the break owed to the first one and
                // leaves its own break pending.
                if (lastWasCR) {
                    out.append("<br>");
                }

                lastWasCR = true;
                continue;
            }

            // Each case first emits the break owed to a pending carriage return, so the break
            // lands before the character that follows it.
            switch (ch) {
                case '&':
                    if (lastWasCR) {
                        out.append("<br>");
                        lastWasCR = false;
                    }
                    out.append("&amp;");
                    break;
                case '<':
                    if (lastWasCR) {
                        out.append("<br>");
                        lastWasCR = false;
                    }
                    out.append("&lt;");
                    break;
                case '>':
                    if (lastWasCR) {
                        out.append("<br>");
                        lastWasCR = false;
                    }
                    out.append("&gt;");
                    break;
                case '"':
                    if (lastWasCR) {
                        out.append("<br>");
                        lastWasCR = false;
                    }
                    out.append("&quot;");
                    break;
                default:
                    if (lastWasCR) {
                        out.append("<br>");
                        lastWasCR = false;
                    }
                    out.append(ch);
                    break;
            }
        }

        return out.toString();
    }

    /**
     * Walks the view tree depth first. Each background drops its callback to its view, and each
     * ViewGroup releases its children before removeAllViews empties it. An AdapterView's children
     * are left alone because its removeAllViews throws UnsupportedOperationException, but its own
     * background is still released.
     */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * The same dialog, with keyListener in place of the back-key handling, so the caller decides
     * what every key does.
     */
    public static Dialog showProgressDialog(Activity activity, android.content.DialogInterface.OnKeyListener keyListener) {
        // Builds the dialog through the DismissCallback overload with an empty callback, then
        // replaces that overload's key listener, so its back-key handling never runs for this
        // dialog.
        Dialog dialog = showProgressDialog(activity, () -> { });
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }

    /**
     * Creates a dialog around a centered, 100 by 100 pixel, indeterminate progress bar and shows
     * it unless the activity is finishing. It then swaps the content for R.layout.progressdialog.
     * The dialog is returned even when it was never shown.
     */
    public static Dialog showProgressDialog(Activity activity, DismissCallback dismissCallback) {

        Dialog dialog = new Dialog(activity);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        @SuppressLint("InlinedApi")
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(progressBar, params);

        dialog.setContentView(relativeLayout);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        // The dialog is not cancelable, so a back press does not close it. The key listener
        // instead sends the back key to dismissCallback and consumes it, leaving dismissal to the
        // caller. Other keys return false and get the default handling.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.progressdialog);
        dialog.setOnKeyListener((d, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissCallback.onDismiss();
                return true;
            }

            return false;
        });
        return dialog;
    }

    /**
     * Same as loadImageWithOptions with withAnimation set to true.
     */
    public static void loadImage(Activity activity, ImageView imageView, String url, EntityTypeEnum entityTypeEnum) {
        loadImageWithOptions(activity, imageView, url, entityTypeEnum, true);
    }

    /**
     * Loads url into imageView with Glide and falls back to the drawable resource of
     * entityTypeEnum whenever there is nothing to load or the load fails.
     */
    public static void loadImageWithOptions(Activity activity, ImageView imageView, String url, EntityTypeEnum entityTypeEnum, boolean withAnimation) {
        // Returns at once for a null view, or for a null, finishing or destroyed activity; Glide
        // refuses to start a load for a destroyed activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && imageView != null) {
            // Clearing first cancels any earlier request on this view, so a slower earlier load
            // cannot land on top of this one.
            Glide.with(activity).clear(imageView);

            RequestBuilder requestBuilder = null;
            try {
                // A null or blank url skips Glide. A malformed url makes new URL throw
                // MalformedURLException, which is caught below. Both cases leave requestBuilder
                // null.
                if (url != null && !url.trim().isEmpty()) {
                    final URL imageUrl = new URL(url);
                    // On a poor connection, only cached data is used. skipMemoryCache follows
                    // withAnimation, so the default loadImage path bypasses the memory cache. The
                    // signature is the number of whole days since the epoch in UTC; for example,
                    // 1,700,000,000,000 ms gives 19675. Cached entries therefore get a new key
                    // each day and are fetched again. DATA stores the fetched source data on disk,
                    // and the timeout is 120 seconds.
                    requestBuilder = Glide.with(activity).asDrawable().load(imageUrl)
                            .apply(new RequestOptions()
                                    .onlyRetrieveFromCache(GoCheckApplication.getInstance().getConnectionQuality().equals(ConnectionQuality.POOR))
                                    .placeholder(R.drawable.glide_progress).skipMemoryCache(withAnimation)
                                    .signature(new ObjectKey((System.currentTimeMillis() / 1000/60/60/24))).disallowHardwareConfig()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .timeout(120000)
                                    .error(entityTypeEnum.getResourceId())
                            );
                    // The four branches differ only in the cast type of the target view. Each
                    // target sets a loaded drawable only when it is a BitmapDrawable whose bitmap
                    // is present and not recycled; any other drawable type, such as an animated
                    // one, is never set on the view.
                    if (imageView instanceof DynamicImageView) {

                        requestBuilder.into(new CustomViewTarget((DynamicImageView) imageView) {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                Drawable drawable = (Drawable) resource;
                                if (drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                                    if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                                        ((DynamicImageView) view).setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                // onLoadFailed runs onResourceCleared and then repeats the same
                                // steps, so the outcome matches a single call. A drawable with
                                // positive intrinsic width and height is shown; anything else
                                // falls back to the entity resource. For example, a ColorDrawable
                                // has intrinsic size -1, so it falls back to the resource.
                                onResourceCleared(drawable);

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable drawable) {

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }
                        });
                    } else if (imageView instanceof CircleImageView) {

                        requestBuilder.into(new CustomViewTarget((CircleImageView) imageView) {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

                                Drawable drawable = (Drawable) resource;
                                if (drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                                    if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                                        ((CircleImageView) view).setImageDrawable(drawable);
                                }

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                onResourceCleared(drawable);

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable drawable) {
                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }
                        });
                    } else if (imageView instanceof ScaleImageView) {

                        requestBuilder.into(new CustomViewTarget((ScaleImageView) imageView) {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                Drawable drawable = (Drawable) resource;
                                if (drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                                    if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                                        ((ScaleImageView) view).setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                onResourceCleared(drawable);

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable drawable) {
                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {

                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }
                        });
                    } else {

                        requestBuilder.into(new CustomViewTarget(imageView) {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                Drawable drawable = (Drawable) resource;
                                if (drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                                    if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                                        ((ImageView) view).setImageDrawable(drawable);
                                }

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                onResourceCleared(drawable);

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable drawable) {

                                imageView.setImageBitmap(null);
                                if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                                    imageView.setImageDrawable(drawable);
                                } else
                                    imageView.setImageResource(entityTypeEnum.getResourceId());
                            }
                        });
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Without a request, because url was null, blank or malformed, the entity resource is
            // set directly.
            if (requestBuilder == null)
                imageView.setImageResource(entityTypeEnum.getResourceId());
        }
    }

    /**
     * Disables view for 2000 ms and re-enables it through a Handler bound to the calling thread's
     * Looper. It must therefore be called on a thread that has a Looper, such as the main thread.
     * The view is re-enabled even if it was detached in the meantime.
     */
    public static void disableTemporarily(View view) {
        view.setEnabled(false);
        int delay = 2000; // delay for 2 sec.

// Re-enables the view once the delay has passed
        Runnable action = () -> {
            view.setEnabled(true);
        };
        new Handler().postDelayed(action, delay);
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates, whereas dipToPxInt
     * adds 0.5 before truncating. At density 2.625, 3 dp is 7.875 px, which gives 7 here and 8
     * there.
     */
    public static int dipToPx(float dipValue, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Adding 0.5 rounds to the nearest pixel only for non-negative results: at density 2, -1 dp
     * gives -1.5, which the cast turns into -1.
     */
    public static int dipToPxInt(int dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * Calls two non-public InputMethodManager methods by reflection: windowDismissed with the
     * decor view's window token, and startGettingWindowFocus with a null View. If either method is
     * absent on the running platform, invokeHiddenMethod swallows the failure and nothing happens.
     */
    public static void resetInputMethod(Activity activity) {
        Object inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        invokeHiddenMethod(inputMethodManager, "windowDismissed",
                new ReflectArg(activity.getWindow().getDecorView().getWindowToken(), IBinder.class));
        invokeHiddenMethod(inputMethodManager, "startGettingWindowFocus",
                new ReflectArg(null, View.class));
    }

    /**
     * Pairs an argument with the parameter type used to look the method up. The type cannot be
     * taken from the value, because a null value, like the View in resetInputMethod, has no class,
     * and a subclass instance would not match the declared type exactly.
     */
    public static final class ReflectArg {
        public final Object value;
        public final Class type;

        public ReflectArg(Object value, Class type) {
            this.value = value;
            this.type = type;
        }

    }

    /**
     * Draws a drawable resource, tinted with gocheck_black, into an ARGB_8888 bitmap of its
     * intrinsic size. mutate gives the drawable its own state, so the tint does not spread to
     * other users of the same resource. A drawable with no intrinsic size reports -1, which makes
     * createBitmap throw IllegalArgumentException; that exception is not caught, and only
     * OutOfMemoryError yields null.
     */
    public static Bitmap drawableToBitmap(Activity activity, int vectorDrawableId) {
        try {
            Drawable drawable = DrawableCompat.wrap(activity.getResources().getDrawable(vectorDrawableId, activity.getTheme()));
            drawable.mutate();
            ColorStateList list = AppCompatResources.getColorStateList(activity, R.color.gocheck_black);
            drawable.setTintList(list);
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns the word around index point, bounded by spaces or newlines; point must lie between 0
     * and str.length(). For example, point 7 in "hello world foo" sets start to the space at 5 and
     * end to the space at 11, giving "world".
     */
    public static String cutLine(int point, String str) {
        int start = 0;
        int space = str.indexOf(" ");
        int newLine = str.indexOf("\n");

        // When point is exactly the first space or the first newline, start stays 0 and the text
        // before that break is returned: point 5 in "hello world" gives "hello".
        if (newLine != point && space != point) {
            int last_space_position = str.lastIndexOf(' ', point - 1);
            int last_newLine_position = str.lastIndexOf('\n', point - 1);
            int last_break_position = (last_space_position < last_newLine_position) ? last_newLine_position : last_space_position;
            if (newLine < space && newLine != -1) space = newLine;
            // start moves to the last break before point only when that break is not before the
            // first break. For a point inside the first word, no break precedes it, lastIndexOf
            // gives -1 and start stays 0.
            if (last_break_position >= (space == -1 ? 0 : space)) start = last_break_position;
        }
        int end = point;

        // Unless point already sits on a break or at the end of the string, end moves forward to
        // the nearest following space or newline; when there is none, end stays at point.
        if (str.length() != point && str.charAt(point) != ' ' && str.charAt(point) != '\n') {
            int first_space_position = str.indexOf(' ', point);
            int first_newline_position = str.indexOf('\n', point);

            if (first_newline_position < first_space_position && first_newline_position != -1)
                first_space_position = first_newline_position;

            if (first_space_position != -1) end = first_space_position;
        }
        // A start that sits on a break character is skipped by one, while start 0 in the first
        // word is kept; when start equals end, the result is "".
        return (start != end && (str.charAt(start) == ' ' || str.charAt(start) == '\n')) ? str.substring(start + 1, end) : str.substring(start, end);
    }

    /**
     * Returns the English suffix for a day of the month: 1 gives "st", 2 "nd" and 3 "rd", while 11
     * to 13 give "th" despite their last digits. 21, 22, 23 and 31 follow their last digit, and
     * any value outside 1 to 31 gives "".
     */
    public static String getOrdinalSuffix(int day) {
        if (day >= 1 && day <= 31) {
            if (day >= 11 && day <= 13) {
                return "th";
            }
            switch (day % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        } else {
            return "";
        }
    }


    /**
     * Formats the time elapsed since refTime, an epoch time in milliseconds, as the largest
     * nonzero unit followed by a short suffix: "y", "mo", "w", "d", "h", "m" or "s".
     */
    public static String timeAgo(long refTime) {
        String msg = "";
        // The difference is read as a UTC date counted from the epoch, so each calendar field
        // becomes an elapsed part: 1970 is subtracted from the year, the month is taken as is
        // because it is 0-based, and 1 is later removed from the week and day, which start at 1.
        // For example, 90 minutes gives 1 January 1970 at 01:30 UTC, so years and months are 0,
        // days is 1, and the result is "1h".
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        calendar.setTimeInMillis(currentTime - refTime);
        int years = calendar.get(Calendar.YEAR) - 1970;
        int months = calendar.get(Calendar.MONTH);
        int weeks = calendar.get(Calendar.WEEK_OF_MONTH);
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // Only the largest unit is reported, so 1 hour 45 minutes gives "1h"; a difference under
        // one second, or of zero, gives "".
        if (years > 0) {
            msg = msg + years + "y";
        } else if (months > 0) {
            msg = msg + months + "mo";
        } else if (weeks > 1) {
            msg = new StringBuilder(msg).append((weeks - 1))
                    .append("w").toString();
        } else if (days > 1) {
            msg = new StringBuilder(msg).append((days - 1))
                    .append("d").toString();
        } else if (hours > 0) {
            msg = new StringBuilder(msg).append(hours)
                    .append("h").toString();
        } else if (minute > 0) {
            msg = new StringBuilder(msg).append(minute)
                    .append("m").toString();
        } else if (seconds > 0) {
            msg = msg + seconds + "s";
        }
        return msg;
    }


    /**
     * Uses Location.distanceBetween, which measures on the WGS84 ellipsoid and returns meters as a
     * float, widened here to Double; a null point gives Double.NaN, never null.
     */
    public static Double distanceInMeters(GeoPoint a, GeoPoint b) {
        if (a != null && b != null) {
            float[] distance = new float[1];
            Location.distanceBetween((a.getLat()), (a.getLon()),
                    (b.getLat()), (b.getLon()),
                    distance);
            return (double) distance[0];
        }
        return Double.NaN;
    }

    /**
     * Receives the tapped view after onNetworkActionClick has dealt with the snackbar.
     */
    public interface ClickCallback {
        void onClick(View view);

    }


    /**
     * onConfirm receives the picker's value when done is tapped; onCancel receives the tapped
     * dismiss view.
     */
    public interface PickerCallback {
        void onConfirm(View v, int value);

        void onCancel(View view);



    }

    /**
     * Matches a paired tag with content, a self-closing tag, or a named entity. DOTALL lets tag
     * content span lines. A lone "<br>" does not match, and an entity needs two or more name
     * characters, so "&lt;" matches but "&a;" does not.
     */
    public static final Pattern HTML_TAG_PATTERN = Pattern.compile(
            "(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>.*</\\w+>)"
                    + "|(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>)"
                    + "|(&[a-zA-Z][a-zA-Z0-9]+;)", Pattern.DOTALL
    );

    /**
     * Hides the keyboard using the decor view's window token, so no view needs to have focus.
     * HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sets only the state bits, to always hidden. The adjust bits stay zero, which is
     * SOFT_INPUT_ADJUST_UNSPECIFIED, so the system picks between panning and resizing.
     */
    public static void setAdjustPan(Activity context) {
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard with flags 0 using the
     * focused view's token.
     */
    public static void hideKeyboardIfShown(Activity activity) {

        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        }
    }

    /**
     * Looks up a method by name and exact parameter types on the receiver and calls it. A null
     * receiver returns at once, and any Throwable from the lookup or from the call is swallowed,
     * so callers get no sign of failure.
     */
    public static void invokeHiddenMethod(final Object receiver,
                                          final String methodName, final ReflectArg... args) {
        if (receiver == null) {
            return;
        }
        try {
            final Class[] types = new Class[args.length];
            final Object[] values = new Object[args.length];
            for (int i = 0; i < types.length; ++i) {
                types[i] = args[i].type;
                values[i] = args[i].value;
            }
            // getDeclaredMethod searches only the receiver's own runtime class, not its
            // superclasses, and needs the declared parameter types exactly; setAccessible then
            // allows a non-public method to be called.
            Method method = receiver.getClass().getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            method.invoke(receiver, values);
        } catch (final Throwable e) {
            // ignore
        }
    }

    /**
     * Treats its argument as a count of days and splits it into 365-day years, 30-day months and
     * leftover days. For example, 400 gives 1 year with 35 left, then 1 month with 5 left, so the
     * result is "1 years 1 month 5 days". Zero or any negative value gives "".
     */
    public static String formatDuration(long seconds) {
        String msg = "";
        if(seconds==0)
            return msg;

        // whole years
        long days = seconds / 365;
        if (days > 0) {
            msg = msg + (int) seconds / 365 + " years";
            seconds = seconds - ((int) seconds / 365) * 365;

        }

        // whole months
        days = seconds / 30;
        if (days > 0) {
            // Every part after the first starts with a space, so when there is no year part the
            // result begins with one: 40 gives " 1 month 10 days".
            msg = msg + " " + (int) seconds / 30 + " month";
            seconds = seconds - ((int) seconds / 30) * 30;

        }
        // remaining days
        days = seconds / 1;
        if (days > 0) {
            msg = msg + " " + (int) seconds + " days";
        }


        return msg;
    }

    public static String extractYouTubeId(String url) {
        String pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if(matcher.find()){
            return matcher.group();
        }
        return "";
    }

    /**
     * Builds an HTML string with font color tags describing a day's opening state. A null
     * dayTiming, or one whose dayFrom is not below dayTo, gives "".
     */
    public static String getOpeningStatus(DayTiming dayTiming) {
        String time = "";

        if (dayTiming != null) {
            // The holiday flag takes priority, so no times are read for a holiday.
            if (dayTiming.isHoliday()) {
                time = "Today is declared <font color='#54b955'>Holiday</font>";
            } else if (dayTiming.getDayFrom() < dayTiming.getDayTo()) {
                String value = dayTiming.getWeekDayEnum().getValue();
                // Keeps the first character and lowercases the rest, so "MONDAY" becomes "Monday".
                value = value.charAt(0) + value.toLowerCase().substring(1);

                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                final Calendar mainCalendar = Calendar.getInstance();
                // Despite its name, utcCurrentTimeInMillis holds seconds since local midnight,
                // ignoring seconds: 14:05 gives 50700.
                long utcCurrentTimeInMillis = ((mainCalendar.get(Calendar.HOUR_OF_DAY) * 3600) + (mainCalendar.get(Calendar.MINUTE) * 60));

                int hrs = mainCalendar.get(Calendar.HOUR_OF_DAY);
                int mins = mainCalendar.get(Calendar.MINUTE);

                // dayFrom and dayTo are epoch seconds, but only their hour and minute in the
                // device's time zone are compared; their dates are ignored.
                mainCalendar.setTimeInMillis(dayTiming.getDayFrom() * 1000L);

                String openTime = sdf.format(mainCalendar.getTime());

                long openingTimeInSec = (mainCalendar.get(Calendar.HOUR_OF_DAY) * 3600) + (mainCalendar.get(Calendar.MINUTE) * 60);


                long openingTimeInMillis = mainCalendar.getTimeInMillis();

                mainCalendar.setTimeInMillis(dayTiming.getDayTo() * 1000L);
                String closingTime = sdf.format(mainCalendar.getTime());
                long closingTimeInSec = (mainCalendar.get(Calendar.HOUR_OF_DAY) * 3600) + (mainCalendar.get(Calendar.MINUTE) * 60);
                long closingTimeInMillis = mainCalendar.getTimeInMillis();
                // With opening at 09:00 (32400) and closing at 17:30 (63000), the time 08:00 gives
                // "Open By", 18:00 gives "Closed Now", and 12:00 or exactly 17:30 gives "Open
                // Now".
                if (utcCurrentTimeInMillis < openingTimeInSec) {
                    time = "<font color='#54b955'>Open By: </font>" + openTime + " (" + value + ")";

                }
                if (time.isEmpty()) {
                    if (utcCurrentTimeInMillis > closingTimeInSec)
                        time = "<font color='#ff0000'>Closed Now: </font>" + openTime + " to " + closingTime + " (" + value + ")";
                    else {
                        time = "<font color='#54b955'>Open Now: </font>" + openTime + " to " + closingTime + " (" + value + ")";

                    }
                }
            }}

        return time;
    }

    /**
     * Formats an epoch-milliseconds time stamp as "12 Mar 2024, 05:30 PM" in the device's time
     * zone. Zero or less means no time and gives "".
     */
    public static String getFormattedTime(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new java.util.Date(timeStamp));
    }

    /**
     * Readies HTML for a TextView: drops script and style blocks, comments and images (which a
     * TextView can only show as placeholder boxes), and collapses runs of line breaks into one.
     * Null in gives null out.
     */
    @Nullable
    public static String processHtml(@Nullable String html) {
        if (html == null) {
            return null;
        }
        // Script and style blocks are removed first, so tags inside them go with them rather than
        // being matched by the later passes; the backreference makes each closing tag match its
        // opening one. The last pass merges runs such as "<br><br/> <br>" into one "<br>", and a
        // single break stays as it is.
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?s)<!--.*?-->", "")
                .replaceAll("(?i)<img[^>]*>", "")
                .replaceAll("(?i)(<br\\s*/?>\\s*){2,}", "<br>")
                .trim();
    }

    /** Like processHtml, but null gives "". */
    @NonNull
    public static String cleanHtml(@Nullable String html) {
        String processed = processHtml(html);
        return processed == null ? "" : processed;
    }

    /** Whether the device has a connected network now, as seen from the application context. */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        // Returns false when the application instance or the connectivity service is unavailable;
        // getActiveNetworkInfo returns null when there is no default network, which also gives
        // false.
        Context context = GoCheckApplication.getInstance();
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager manager =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
