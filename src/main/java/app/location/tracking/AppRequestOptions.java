package app.location.tracking;

import c.e.a.l.j_2;
import c.e.a.p.a;
import c.e.a.p.e;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Each override casts the parent's result back to this type so chained calls keep returning
 * AppRequestOptions.
 */
public final class AppRequestOptions extends e implements Cloneable {
    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone goes through c_5, the same call as the typed override above.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public a d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public a e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public a f(c.e.a.l.p.i_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public a g(int value) {
        return (AppRequestOptions) super.g(value);
    }

    @Override
    public a h(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.h(decodeFormat);
    }

    @Override
    public a j() {
        this.t = true;
        return this;
    }

    @Override
    public a k(boolean flag) {
        return (AppRequestOptions) super.k(flag);
    }

    @Override
    public a l(int first, int second) {
        return (AppRequestOptions) super.l(first, second);
    }

    @Override
    public a m(int value) {
        return (AppRequestOptions) super.m(value);
    }

    @Override
    public a n(Priority priority) {
        return (AppRequestOptions) super.n(priority);
    }

    @Override
    public a p(j_2 option, Object value) {
        return (AppRequestOptions) super.p(option, value);
    }

    @Override
    public a q(c.e.a.l.i_2 key) {
        return (AppRequestOptions) super.q(key);
    }

    @Override
    public a r(boolean flag) {
        return (AppRequestOptions) super.r(flag);
    }

    @Override
    public a s(int value) {
        return (AppRequestOptions) super.s(value);
    }

    @Override
    public a v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }

    /**
     * AppRequestManager.s uses this to copy plain options into an AppRequestOptions.
     */
    @Override
    public AppRequestOptions a(a<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
