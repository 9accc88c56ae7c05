package com.zaldelor.utils.customviews

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import c.e.a.c_2
import c.e.a.d
import c.e.a.l.p.a0.g_2
import c.e.a.l.p.a0.h_2
import c.e.a.l.p.a0.j_2
import c.e.a.l.r.c.k_2
import c.e.a.n.a
import c.e.a.p.e
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.zaldelor.R
import g.z.s_2

class ImageGlideModule : a() {
    override fun a(context: Context, builder: d) {
        val path: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            path = if (g.i.b.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                builder.h = g_2(context)
                null
            } else {
                context.getExternalFilesDir(null)!!.absolutePath  + "/"+context.getString(R.string.gocheck_dir) +"/"
            }
        } else {
            path = context.getExternalFilesDir(null)!!.absolutePath+ "/"+context.getString(R.string.gocheck_dir) +"/"
        }

        if (path != null) {
            val cacheName = context.getString(R.string.glide_cache)
            // This is 104,857,600 bytes.
            val size = 100 * 1024 * 1024  // 100MB

            // This replaces builder.h only when a directory path exists.
            builder.h = c.e.a.l.p.a0.d(path, cacheName, size)
        }
        // PREFER_RGB_565 lets opaque images decode at 2 bytes per pixel instead of 4.
        val requestOptions = e().h(DecodeFormat.PREFER_RGB_565)
        // Default request options are supplied through a factory wrapping them
        val requestOptionsFactory = c.e.a.e(builder, requestOptions)
        s_2.p(requestOptionsFactory, "Argument must not be null")
        builder.l = requestOptionsFactory
        val calculator = j_2(j_2.a(context))

        val defaultMemoryCacheSize = calculator.b
        val defaultBitmapPoolSize = calculator.a

        // Both sizes are 20% above the calculator's values. For example, 10,000,000 becomes
        // 12,000,000, and toInt drops any fraction.
        builder.e = h_2((defaultMemoryCacheSize * 1.2).toInt())
        builder.c = c.e.a.l.p.z.j_2((defaultBitmapPoolSize * 1.2).toInt())
    }

    override fun b(
        context: Context,
        glide: c_2,
        registry: Registry
    ) {
        val parsers = glide.d.imageHeaderParsers

        // Every k_2 instance is removed, not just the first.
        parsers.removeAll { it is k_2 }
    }
}
