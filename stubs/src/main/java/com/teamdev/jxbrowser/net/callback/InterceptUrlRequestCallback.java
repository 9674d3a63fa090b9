// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.callback;

import com.teamdev.jxbrowser.net.UploadData;
import com.teamdev.jxbrowser.net.UrlRequestJob;

import java.util.Optional;

public interface InterceptUrlRequestCallback {

    Response on(Params params);

    interface Params {

        Optional<UploadData> uploadData();

        UrlRequestJob newUrlRequestJob(UrlRequestJob.Options options);
    }

    final class Response {

        private Response() {
        }

        /**
         * The job is ignored, leaving this like proceed(), unlike JxBrowser's intercept.
         */
        public static Response intercept(UrlRequestJob job) {
            return new Response();
        }

        public static Response proceed() {
            return new Response();
        }
    }
}
