/*
 * Counterpart of AppRequestBuilder for RequestOptions: each override delegates to the superclass
 * and casts the result back, so option chains keep the AppRequestOptions type. The class is final
 * and declares no fields, so every setting lives in the superclass state. AppRequestManager
 * converts any other options it receives into this type through apply.
 */
package app.location.tracking;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        // autoClone and lock are the two calls that change how later mutations of these options
        // behave. Narrowing them keeps a locked default typed as AppRequestOptions.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The cast relies on the copy keeping this runtime class; otherwise it would fail with
        // ClassCastException.
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    public AppRequestOptions decode(@NonNull Class<?> cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @NonNull
    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public AppRequestOptions error(int value) {
        return (AppRequestOptions) super.error(value);
    }

    @NonNull
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @NonNull
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    public AppRequestOptions override(int first, int second) {
        // Width then height in pixels, forwarded unchanged.
        return (AppRequestOptions) super.override(first, second);
    }

    @NonNull
    @Override
    public AppRequestOptions placeholder(int value) {
        return (AppRequestOptions) super.placeholder(value);
    }

    @NonNull
    @Override
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The generic Y makes the value match the type of the Option being set.
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @NonNull
    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    public AppRequestOptions timeout(int value) {
        // The timeout in milliseconds, passed straight to the superclass.
        return (AppRequestOptions) super.timeout(value);
    }

    @NonNull
    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * AppRequestManager.setRequestOptions uses this to copy plain options into an
     * AppRequestOptions.
     */
    @NonNull
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }
}
