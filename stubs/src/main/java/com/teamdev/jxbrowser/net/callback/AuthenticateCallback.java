// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.callback;

public interface AuthenticateCallback {

    void on(Params params, Action action);

    interface Params {

        boolean isProxy();
    }

    interface Action {

        void authenticate(String userName, String password);
    }
}
