/*
 * Runs a full-screen dialog that pages through image URLs. It lets the user add an image from the
 * camera or gallery, optionally crop it, preview it and return it through a FileCallback. A
 * tooltip menu sets or removes the wallpaper or deletes an image through GenericApis. The views
 * switch between three modes: gallery (pager), add (source chooser) and preview (crop/done). The
 * fields localImageUri, cropImageUri and addPosition carry state between these modes. The host
 * Activity must forward its onActivityResult here, because camera, gallery and crop results come
 * back to that Activity.
 */
package com.zaldelor.utils.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.home.pager.ImagePagerAdapter;
import app.callbacks2.FileCallback;
import app.util.AppUtils;
import app.util.GenericApis;
import app.util.ImageUtils;
import app.follow.tag.ImageRemovedCallback;
import app.follow.tag.ImageRemovedToastCallback;
import app.follow.tag.ImageResetCallback;
import app.follow.tag.IgnoreResultCallback;
import media.picker.gallery.GalleryPicker;

import com.zaldelor.R;
import com.zaldelor.utils.customviews.ScaleImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

import app.permissions.PermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

public class ImageSliderDialog implements Serializable {

    public final Activity context;
    public final CompositeDisposable compositeDisposable;

    /**
     * cameraPath is one fixed file under the external cache dir. Every capture writes to it and is
     * read back from it, so each capture overwrites the previous one.
     */
    public final String cameraPath, entityId, subEntityId;

    public final GenericApis genericApis;

    /**
     * addPosition is the index passed with a returned image and used for curriculum inserts. The
     * cropper runs after capture or pick only when aspectX and aspectY are both above zero.
     */
    public int addPosition, aspectX, aspectY;

    /**
     * When this is null the dialog is a read-only preview: the gallery hides the add and menu
     * buttons, and cancel or done close the dialog instead of returning to the gallery.
     */
    public FileCallback imageResultCallBackInterface;

    public LinearLayout gallery_layout, addImage_layout;

    public AppCompatImageView back_button, cancel, plus_add_images;

    public boolean isCurriculum;

    /**
     * localImageUri is the image in the preview and the one Done returns. cropImageUri keeps the
     * first image previewed since the add view opened, so Crop always starts again from the
     * uncropped source, not from an earlier crop result.
     */
    public Uri localImageUri, cropImageUri;

    public ImagePagerAdapter imageSlidePagerAdapter;

    public Dialog nagDialog;

    public RelativeLayout root, hover;

    /**
     * The constructor stores null as an empty string. setWallPaper stores its argument as given.
     */
    public String wallPaper;

    public ScaleImageView without_crop_image;

    public ViewPager mViewPager;

    public ImageView cropButton, doneButton, more_options_menu;

    public ImageSliderDialog(@NonNull Activity context, String entityId, @Nullable String subEntityId,
                             @Nullable String wallPaper) {

        this.context = context;
        compositeDisposable = new CompositeDisposable();
        // Throws NullPointerException during construction when getExternalCacheDir returns null,
        // for example when external storage is unavailable.
        cameraPath = Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath() + "/"
                + context.getString(R.string.gocheck_dir) + "/" + context.getString(R.string.camera_cache);

        genericApis = new GenericApis(this.context);

        this.entityId = entityId;
        this.subEntityId = subEntityId;
        this.wallPaper = wallPaper == null ? "" : wallPaper;

        // setCancelable(false) stops touches outside from closing the dialog. The back key is
        // handled by the key listener set at the end of the constructor.
        nagDialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.preview_image);

        gallery_layout = nagDialog.findViewById(R.id.gallery_layout);
        addImage_layout = nagDialog.findViewById(R.id.addImage_layout);
        plus_add_images = nagDialog.findViewById(R.id.plus_add_images);
        mViewPager = nagDialog.findViewById(R.id.pager);
        hover = nagDialog.findViewById(R.id.hover);
        root = nagDialog.findViewById(R.id.root);
        more_options_menu = nagDialog.findViewById(R.id.more_options_menu);
        // The adapter starts with an empty list. showAdminGallery later fills its imageUrls list
        // in place.
        imageSlidePagerAdapter = new ImagePagerAdapter(this.context, new ArrayList<>());
        back_button = nagDialog.findViewById(R.id.back_button);

        LinearLayout photo_library = nagDialog.findViewById(R.id.photo_library);
        LinearLayout camera = nagDialog.findViewById(R.id.camera);
        cancel = nagDialog.findViewById(R.id.cancel);
        without_crop_image = nagDialog.findViewById(R.id.without_crop_image);
        // The preview image and the crop and done buttons stay hidden until showCroppedPreview
        // shows them.
        without_crop_image.setVisibility(View.GONE);
        cropButton = nagDialog.findViewById(R.id.crop);
        doneButton = nagDialog.findViewById(R.id.done);
        cropButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        mViewPager.setAdapter(imageSlidePagerAdapter);

        photo_library.setOnClickListener(v -> {
            AppUtils.disableTemporarily(v);
            GalleryPicker.openGallery(this.context);
        });

        camera.setOnClickListener(v -> {
            AppUtils.disableTemporarily(v);
            launchCamera();
        });

        // If images are present and a callback is set, cancel returns to the gallery. Otherwise
        // there is nothing to return to, so the dialog closes.
        cancel.setOnClickListener(c -> {
            if (imageSlidePagerAdapter.getCount() != 0 && imageResultCallBackInterface != null) {
                showGalleryView(false);
            } else {
                nagDialog.dismiss();
            }
        });

        cropButton.setOnClickListener(c -> {
            if (cropImageUri != null) {
                startCrop(cropImageUri);
            }
        });

        // Done does nothing until an image has been previewed. It then gives the callback the
        // preview URI and addPosition, and after that returns to the gallery or closes, using the
        // same rule as cancel.
        doneButton.setOnClickListener(d -> {
            if (localImageUri != null) {
                if (imageResultCallBackInterface != null) {
                    imageResultCallBackInterface.onFile(localImageUri, addPosition);
                }
                if (nagDialog != null) {
                    if (imageSlidePagerAdapter.getCount() != 0 && imageResultCallBackInterface != null) {
                        showGalleryView(false);
                    } else {
                        nagDialog.dismiss();
                    }
                }
            }
        });

        more_options_menu.setOnClickListener(this::showOptionsTooltip);

        back_button.setOnClickListener(view -> nagDialog.dismiss());

        // The add view opens only when checkPermission returns true; otherwise this click does
        // nothing further.
        plus_add_images.setOnClickListener(v -> {
            AppUtils.disableTemporarily(v);
            if (PermissionUtils.checkPermission(this.context, PermissionUtils.REQUEST_STORAGE)) {
                showAddImageView();
            }
        });

        if (nagDialog.getWindow().getAttributes() != null) {
            nagDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        // The listener returns true for every key, so all key events are consumed here; only the
        // back key dismisses the dialog.
        nagDialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                nagDialog.dismiss();
            }
            return true;
        });
    }

    /**
     * Opens a menu tooltip under the anchor with a dimmed overlay behind it, and wires the
     * wallpaper and delete entries to the image currently shown in the pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showOptionsTooltip(View anchor) {
        View tooltipView = View.inflate(context, R.layout.item_tooltip_imagedialog, null);

        // configure the tooltip anchored to the menu button; show() attaches it to the root view
        // and schedules the auto hide, and throws before adding anything when the anchor, root
        // or content view is null
        Tooltip tp = new Tooltip.Builder(context)
                .anchor(anchor, Tooltip.BOTTOM)
                .animate(new TooltipAnimation(TooltipAnimation.REVEAL, 400))
                .autoAdjust(true)
                .autoCancel(20000)
                .checkForPreDraw(true)
                .content(tooltipView)
                .withPadding(context.getResources().getDimensionPixelOffset(R.dimen.menu_tooltip_padding))
                .withListener(() -> hover.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent)))
                .withTip(new Tooltip.Tip(context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_small),
                        context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_small),
                        ContextCompat.getColor(context, R.color.colorAccent)))
                .into(root)
                .debug(true)
                .show();

        // dimmed overlay behind the tooltip; touching it hides the tooltip
        hover.setVisibility(View.VISIBLE);
        hover.setBackgroundColor(Color.parseColor("#b2000000"));
        // The overlay keeps the tooltip in its tag so its touch listener can dismiss that tooltip.
        // The listener returns false, so the touch is not consumed.
        hover.setTag(tp);
        hover.performClick();
        hover.setOnTouchListener((view, event) -> {
            ((Tooltip) view.getTag()).dismiss(true);
            view.setVisibility(View.GONE);
            return false;
        });

        TextView set_as_wallpaper = tooltipView.findViewById(R.id.set_as_wallpaper);

        // Curriculum mode has no wallpaper entry. Otherwise the label reads "remove" when the
        // current URL equals the stored wallpaper, and "set" in every other case.
        if (isCurriculum) {
            set_as_wallpaper.setVisibility(View.GONE);
        } else {
            String imageUrl = imageSlidePagerAdapter.getImageUrl(mViewPager.getCurrentItem());
            if (imageUrl.equals(wallPaper))
                set_as_wallpaper.setText(R.string.remove_wallpaper);
            else
                set_as_wallpaper.setText(R.string.set_wallpaper);

            imageUrl = imageSlidePagerAdapter.getImageUrl(mViewPager.getCurrentItem());


            // The entry is hidden when the URL is empty or entityId is missing. Its default tag
            // holds the tooltip, and the tag keyed by its own id holds the URL;
            // onWallpaperSelected reads both.
            if (!imageUrl.isEmpty()) {
                set_as_wallpaper.setTag(tp);
                set_as_wallpaper.setTag(set_as_wallpaper.getId(), imageUrl);
                if (entityId == null || entityId.isEmpty()) {
                    set_as_wallpaper.setVisibility(View.GONE);
                } else {
                    set_as_wallpaper.setOnClickListener(this::onWallpaperSelected);
                }
            } else {
                set_as_wallpaper.setVisibility(View.GONE);
            }
        }

        TextView delete_photo = tooltipView.findViewById(R.id.delete_photo);
        delete_photo.setTag(tp);
        // The URL is captured when the menu opens. The non-curriculum sub-entity branch below
        // instead reads the pager position when clicked, and gives its callback the captured URL.
        delete_photo.setTag(delete_photo.getId(), imageSlidePagerAdapter.getImageUrl(mViewPager.getCurrentItem()));
        delete_photo.setOnClickListener(s -> {
            ((Tooltip) s.getTag()).dismiss(true);
            String item = (String) s.getTag(s.getId());
            // The subEntityId and isCurriculum values pick one of three delete calls. Each of them
            // needs a non-null entityId, or requireNonNull throws.
            if (subEntityId != null && !subEntityId.isEmpty()) {
                if (isCurriculum) {
                    compositeDisposable.add(genericApis.dropProgramSyllabus(Objects.requireNonNull(entityId),
                            subEntityId, item, new ImageRemovedCallback(ImageSliderDialog.this, item)));
                } else {
                    compositeDisposable.add(genericApis.removeItemMember(Objects.requireNonNull(entityId),
                            subEntityId, imageSlidePagerAdapter.getImageUrl(mViewPager.getCurrentItem()),
                            new ImageResetCallback(ImageSliderDialog.this, item)));
                }
            } else {
                genericApis.removeImage(Objects.requireNonNull(entityId), item, new ImageRemovedToastCallback(ImageSliderDialog.this, item));
            }
        });
    }

    /**
     * Switches to add mode: it hides the gallery and preview controls and clears both URIs, so the
     * next preview sets cropImageUri again from its new source.
     */
    public final void showAddImageView() {
        gallery_layout.setVisibility(View.GONE);
        more_options_menu.setVisibility(View.GONE);
        plus_add_images.setVisibility(View.GONE);
        back_button.setVisibility(View.INVISIBLE);
        without_crop_image.setVisibility(View.GONE);
        cropButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        localImageUri = null;
        cropImageUri = null;
        addImage_layout.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        nagDialog.show();
        // With no images addPosition is 0. Example: on page 2 of 5,
        // addPosition becomes 3, so the new image lands right after the current one.
        if (imageSlidePagerAdapter.getCount() > 0) {
            addPosition = mViewPager.getCurrentItem() + 1;
        } else {
            addPosition = 0;
        }
    }

    /**
     * Curriculum images go in at addPosition and are skipped when it lies outside 0..size.
     * Example: with three URLs and addPosition 1, the new item becomes index 1 and the old items 1
     * and 2 shift to 2 and 3. Other images are appended at the end.
     */
    public void appendGalleryImage(String item) {
        if (isCurriculum) {
            // curriculum images are inserted after the currently shown one
            if (addPosition >= 0 && addPosition <= imageSlidePagerAdapter.imageUrls.size()) {
                imageSlidePagerAdapter.imageUrls.add(addPosition, item);
                imageSlidePagerAdapter.notifyDataSetChanged();
            }
        } else {
            if (imageSlidePagerAdapter.imageUrls.add(item)) {
                imageSlidePagerAdapter.notifyDataSetChanged();
            }
        }
        // This calls the callback with no null check, so appendGalleryImage needs a callback set.
        // The full list and the wallpaper are reported after every append.
        imageResultCallBackInterface.onFiles(wallPaper, imageSlidePagerAdapter.imageUrls);
        showGalleryView(imageResultCallBackInterface == null);
    }

    /**
     * Asks the camera app to write to the fixed cameraPath through the FileProvider authority. The
     * result comes back as request code 500. FileProvider.getUriForFile throws
     * IllegalArgumentException when the path is not covered by the configured provider paths.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(context, "com.zaldelor.fileprovider", new File(cameraPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        context.startActivityForResult(intent, 500);
    }

    /**
     * The argument hides the menu and add buttons. Callers pass "callback is null", so read-only
     * galleries get no editing controls.
     */
    public final void showGalleryView(boolean noImages) {
        gallery_layout.setVisibility(View.VISIBLE);
        if (noImages) {
            more_options_menu.setVisibility(View.GONE);
            plus_add_images.setVisibility(View.GONE);
        } else {
            more_options_menu.setVisibility(View.VISIBLE);
            plus_add_images.setVisibility(View.VISIBLE);
        }
        back_button.setVisibility(View.VISIBLE);
        without_crop_image.setVisibility(View.GONE);
        cropButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        addImage_layout.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        // The pager always goes back to the first page, so after adding an image the user sees
        // item 0, not the new image.
        mViewPager.setCurrentItem(0);
        nagDialog.show();
    }

    /**
     * Dismisses the tooltip, then updates the stored wallpaper and notifies the callback only when
     * the URL has changed. The API call is sent in both cases. The sub-entity route reads the
     * pager position at call time, while the business route uses the URL captured in the tag.
     */
    public void onWallpaperSelected(View anchor) {
        ((Tooltip) anchor.getTag()).dismiss(true);
        String item = (String) anchor.getTag(anchor.getId());
        if (!wallPaper.equals(item)) {
            wallPaper = item;
            imageResultCallBackInterface.onFiles(item, imageSlidePagerAdapter.imageUrls);
        }

        IgnoreResultCallback ignoreResultCallback = new IgnoreResultCallback(this);
        if (subEntityId != null && !subEntityId.isEmpty()) {
            genericApis.setItemWallPic(entityId, subEntityId,
                    imageSlidePagerAdapter.getImageUrl(mViewPager.getCurrentItem()), ignoreResultCallback);
        } else {
            genericApis.setBusinessWallPic(entityId, item, ignoreResultCallback);
        }
    }

    /**
     * Code 500 is the camera capture, whose image is read back from cameraPath. Code 200 is a
     * gallery pick, read through GalleryPicker. The cropper is inserted only when both aspect values
     * are positive; otherwise the image goes straight to the preview.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            if (aspectX > 0 && aspectY > 0) {
                startCrop(Uri.fromFile(new File(cameraPath)));
            } else {
                showCroppedPreview(Uri.fromFile(new File(cameraPath)));
            }
        }
        if (requestCode == GalleryPicker.REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            if (aspectX > 0 && aspectY > 0) {
                startCrop(GalleryPicker.getPickedImageUri(context, data));
            } else {
                // Without cropping, a picked gallery URI is first copied through
                // ImageUtils.cacheContentUri. The crop path passes the picked URI to the cropper
                // directly.
                showCroppedPreview(ImageUtils.cacheContentUri(context,
                        GalleryPicker.getPickedImageUri(context, data)));
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null) {
            // The cropped output becomes localImageUri, while cropImageUri keeps the original
            // source, so pressing Crop again starts from the uncropped image.
            showCroppedPreview(((CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)).getUri());
        }
    }

    /**
     * Switches to preview mode. The URI shown here is the one Done returns.
     */
    public final void showCroppedPreview(Uri uriImage) {
        if (cropImageUri == null) {
            cropImageUri = uriImage;
        }
        localImageUri = uriImage;

        doneButton.setVisibility(View.VISIBLE);
        cropButton.setVisibility(View.VISIBLE);
        without_crop_image.setVisibility(View.VISIBLE);
        more_options_menu.setVisibility(View.GONE);
        plus_add_images.setVisibility(View.GONE);
        addImage_layout.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);

        without_crop_image.setImageURI(localImageUri);

    }

    /**
     * Starts CropImageActivity directly with the options in a bundle. Its result returns to the
     * host Activity with CROP_IMAGE_ACTIVITY_REQUEST_CODE and must be forwarded to
     * onActivityResult.
     */
    public final void startCrop(Uri uriImage) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.allowRotation = true;
        options.cropShape = CropImageView.CropShape.RECTANGLE;
        options.backgroundColor = Color.parseColor("#000000");
        // The ratio is locked only when both values are nonzero. Example: setAspectRatio(16, 9)
        // locks the crop to 16:9. With (0, 0), the Crop button still opens a free-form crop.
        if (aspectX != 0 && aspectY != 0) {
            options.aspectRatioX = aspectX;
            options.aspectRatioY = aspectY;
            options.fixAspectRatio = true;
        }
        options.validate();
        options.validate();

        Intent intent = new Intent();
        intent.setClass(context, CropImageActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uriImage);
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);

        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        context.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Call before an image is chosen. Two values above zero put the cropper between capture or
     * pick and the preview, locked to that ratio.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /**
     * The curriculum flag changes where appended images are inserted, hides the wallpaper entry,
     * and makes delete use dropProgramSyllabus.
     */
    public void setCurriculum(boolean curriculum) {
        isCurriculum = curriculum;
    }

    /**
     * A touch on the dimmed overlay dismisses the tooltip kept in its tag and hides the overlay.
     */
    public static void onHoverTouch(View view, android.view.MotionEvent event) {
        ((Tooltip) view.getTag()).dismiss(true);
        view.setVisibility(View.GONE);
    }

    /**
     * onWallpaperSelected calls wallPaper.equals, so the value set here must not be null by the
     * time the menu is used.
     */
    public void setWallPaper(String wallPaper) {
        this.wallPaper = wallPaper;
    }

    /**
     * A null list changes nothing, not even the stored callback. An empty list opens the add view
     * only when there is a callback and PermissionUtils.checkPermission returns true; otherwise nothing is shown.
     */
    public void showAdminGallery(@Nullable List<String> imageUrls, @Nullable FileCallback imageResultCallBackInterface) {
        // Replaces the adapter's contents in place, because the pager reads the adapter's own
        // list. Example: three URLs with a callback open the editable gallery; with a null
        // callback they open a read-only one.
        if (imageUrls != null) {
            this.imageResultCallBackInterface = imageResultCallBackInterface;
            imageSlidePagerAdapter.imageUrls.clear();
            imageSlidePagerAdapter.imageUrls.addAll(imageUrls);
            imageSlidePagerAdapter.notifyDataSetChanged();
            if (imageUrls.size() > 0) {
                showGalleryView(imageResultCallBackInterface == null);
            } else if (imageResultCallBackInterface != null && PermissionUtils.checkPermission(context, PermissionUtils.REQUEST_STORAGE)) {
                showAddImageView();
            }
        }
    }

    /**
     * Shows the images read-only with no callback. An empty list shows nothing, because the add
     * view needs a callback.
     */
    public void showImagePreview(@NonNull List<String> imageUrls) {
        showAdminGallery(imageUrls, null);
    }
}
