// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls. A tap runs the app's own
// click listener (which registers its callback), then hands the login result of the account chosen with
// LoginManager.chooseAccount(...) to that callback, as the Facebook login screen would on its return.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (callback != null) {
            post(() -> LoginManager.getInstance().logIn(callback));
        }
        return handled;
    }
}
