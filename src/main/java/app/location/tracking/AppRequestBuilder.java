/*
 * Narrows Glide's RequestBuilder so that chained option calls return AppRequestBuilder instead of
 * the base type. This lets a chain such as load(...).placeholder(...).override(...) keep the
 * subclass throughout. Each override only delegates to the superclass and casts the result back,
 * and no state of its own is added. The casts rely on the superclass returning this builder or a
 * copy of the same runtime class; any other result fails at the cast with ClassCastException.
 * AppRequestManager.as is where instances are created.
 */
package app.location.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Takes the same four arguments as RequestBuilder and passes them through unchanged;
     * AppRequestManager.as supplies its Glide, itself and its context.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Object obj) {
        // A null model is allowed by the annotation and handed to the superclass as is.
        return (AppRequestBuilder<TranscodeType>) super.load(obj);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable String str) {
        return (AppRequestBuilder<TranscodeType>) super.load(str);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        return (AppRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> error(int value) {
        return (AppRequestBuilder<TranscodeType>) super.error(value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> override(int first, int second) {
        // The two values go to the superclass in its own order, width then height in pixels.
        return (AppRequestBuilder<TranscodeType>) super.override(first, second);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int value) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The generic Y ties the value's type to the Option it configures, so a mismatched pair
        // does not compile.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> timeout(int value) {
        // The value is passed through as the superclass's timeout in milliseconds.
        return (AppRequestBuilder<TranscodeType>) super.timeout(value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // A null listener is ignored; listeners append in order with duplicates kept.
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }
}
