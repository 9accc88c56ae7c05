package app.location.tracking;

import android.content.Context;

import c.e.a.c_2;
import c.e.a.g_2;
import c.e.a.h_2;
import c.e.a.l.j_2;
import c.e.a.p.a;
import c.e.a.p.d;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import java.util.ArrayList;

/**
 * Builder created by AppRequestManager; overrides cast the parent's result back so chained calls
 * stay on this type.
 */
public class AppRequestBuilder<TranscodeType> extends g_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(c_2 glide, h_2 requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public g_2 E(Object obj) {
        // E and F store the model in F and set I, returning this without delegating to the parent.
        this.F = obj;
        this.I = true;
        return this;
    }

    @Override
    public g_2 F(String str) {
        this.F = str;
        this.I = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder) super.c_5();
    }

    @Override
    public a a(a options) {
        // a is routed to y_2, so both names apply options the same way.
        return (AppRequestBuilder) super.y_2(options);
    }

    @Override
    public Object clone() {
        // clone copies through c_5 so it returns the same typed copy.
        return c_5();
    }

    @Override
    public a d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public a e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public a f(c.e.a.l.p.i_2 diskCacheStrategy) {
        return (AppRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public a g(int value) {
        return (AppRequestBuilder) super.g(value);
    }

    @Override
    public a h(DecodeFormat decodeFormat) {
        return (AppRequestBuilder) super.h(decodeFormat);
    }

    @Override
    public a k(boolean flag) {
        return (AppRequestBuilder) super.k(flag);
    }

    @Override
    public a l(int first, int second) {
        return (AppRequestBuilder) super.l(first, second);
    }

    @Override
    public a m(int value) {
        return (AppRequestBuilder) super.m(value);
    }

    @Override
    public a n(Priority priority) {
        return (AppRequestBuilder) super.n(priority);
    }

    @Override
    public a p(j_2 option, Object value) {
        return (AppRequestBuilder) super.p(option, value);
    }

    @Override
    public a q(c.e.a.l.i_2 key) {
        return (AppRequestBuilder) super.q(key);
    }

    @Override
    public a r(boolean flag) {
        return (AppRequestBuilder) super.r(flag);
    }

    @Override
    public a s(int value) {
        return (AppRequestBuilder) super.s(value);
    }

    @Override
    public a v(boolean flag) {
        return (AppRequestBuilder) super.v(flag);
    }

    @Override
    public g_2 w(d listener) {
        // A null listener is ignored; G is created on the first real listener, and listeners
        // append in order with duplicates kept.
        if (listener != null) {
            if (this.G == null) {
                this.G = new ArrayList();
            }
            this.G.add(listener);
        }
        return this;
    }

    @Override
    public g_2 y_2(a options) {
        return (AppRequestBuilder) super.y_2(options);
    }
}
