/*
 * Makes Glide hand out AppRequestBuilder objects. as() builds one directly, while asBitmap,
 * asDrawable and load(String) go through the superclass and cast the builder it returns.
 * setRequestOptions ensures the default options it stores are an AppRequestOptions.
 */
package app.location.tracking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        // Builds the typed builder from this manager's glide and context fields, with this manager
        // as its owner.
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(String str) {
        // The result of load is not kept: the method returns the builder from asDrawable, so it
        // relies on load configuring that same instance.
        RequestBuilder<Drawable> builder = asDrawable();
        builder.load(str);
        return (AppRequestBuilder<Drawable>) builder;
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as given. Any other RequestOptions
        // are copied into a fresh AppRequestOptions through apply, so the stored defaults always
        // have the subclass type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
