// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public interface UrlRequestJob {

    void write(byte[] data);

    void complete();

    final class Options {

        private Options() {
        }

        public static Builder newBuilder(HttpStatus status) {
            return new Builder();
        }

        public static final class Builder {

            private Builder() {
            }

            public Builder addHttpHeader(HttpHeader header) {
                return this;
            }

            /**
             * Status and headers are dropped, unlike JxBrowser's options, which carry them.
             */
            public Options build() {
                return new Options();
            }
        }
    }
}
