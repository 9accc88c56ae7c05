/*
 * Configures the app's Glide image loader. It picks a disk cache location based on storage
 * permission and asks for RGB_565 decoding by default. It also enlarges the memory cache and
 * bitmap pool to 1.2 times Glide's computed defaults and removes the EXIF-based header parser from
 * the registry. Glide calls applyOptions and registerComponents itself while it builds its
 * singleton.
 */
package com.zaldelor.utils.customviews

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.zaldelor.R

class ImageGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val path: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later without read-storage permission, the cache goes to internal
            // storage and path stays null, so the external cache below is never set.
            path = if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                builder.setDiskCache(InternalCacheDiskCacheFactory(context))
                null
            } else {
                context.getExternalFilesDir(null)!!.absolutePath  + "/"+context.getString(R.string.gocheck_dir) +"/"
            }
        } else {
            // Below Android 6 the permission is granted at install time, so the external files
            // directory is used directly.
            path = context.getExternalFilesDir(null)!!.absolutePath+ "/"+context.getString(R.string.gocheck_dir) +"/"
        }

        if (path != null) {
            val cacheName = context.getString(R.string.glide_cache)
            val size = 100 * 1024 * 1024  // 100MB

            // With a path set, this external cache replaces Glide's default one and is capped at
            // 104,857,600 bytes.
            builder.setDiskCache(DiskLruCacheFactory(path, cacheName, size.toLong()))
        }
        val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        // Default request options are supplied through a factory wrapping them
        builder.setDefaultRequestOptions(requestOptions)
        val calculator = MemorySizeCalculator.Builder(context).build()

        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize

        // For example, a computed default of 20,000,000 bytes becomes 24,000,000; toLong cuts off
        // any fractional part of the Double result.
        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize * 1.2).toLong()))
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toLong()))
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        val parsers = glide.registry.imageHeaderParsers

        // Every ExifInterfaceImageHeaderParser instance is removed, not just the first.
        parsers.removeAll { it is ExifInterfaceImageHeaderParser }
    }
}
