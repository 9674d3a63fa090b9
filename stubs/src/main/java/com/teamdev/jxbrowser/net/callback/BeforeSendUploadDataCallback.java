// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.callback;

public interface BeforeSendUploadDataCallback {

    Response on(Params params);

    interface Params {
    }

    final class Response {

        private Response() {
        }

        public static Response proceed() {
            return new Response();
        }
    }
}
