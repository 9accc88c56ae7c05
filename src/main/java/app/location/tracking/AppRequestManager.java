package app.location.tracking;

import android.content.Context;
import android.graphics.Bitmap;

import c.e.a.g_2;
import c.e.a.h_2;
import c.e.a.m.l_2;
import c.e.a.p.e;

public class AppRequestManager extends h_2 {
    public AppRequestManager(c.e.a.c_2 glide, c.e.a.m.h_2 lifecycle, l_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public g_2 l(Class cls) {
        // Every builder this manager creates is an AppRequestBuilder, which the casts in the
        // methods below rely on.
        return new AppRequestBuilder<>(this.a_5, this, cls, this.b);
    }

    @Override
    public g_2 m() {
        return (AppRequestBuilder) l(Bitmap.class).y_2(h_2.l);
    }

    @Override
    public g_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public g_2 p(String str) {
        g_2 builder = n();
        builder.F(str);
        return (AppRequestBuilder) builder;
    }

    @Override
    public void s(e requestOptions) {
        // Options that are not already AppRequestOptions are first copied into a new
        // AppRequestOptions, then applied.
        if (requestOptions instanceof AppRequestOptions) {
            super.s(requestOptions);
        } else {
            super.s(new AppRequestOptions().a(requestOptions));
        }
    }
}
