// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.net.Scheme;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;

import java.nio.file.Path;

public final class EngineOptions {

    private final Path userDataDir;

    private EngineOptions(Path userDataDir) {
        this.userDataDir = userDataDir;
    }

    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder();
    }

    public Path userDataDir() {
        return userDataDir;
    }

    public static final class Builder {

        private Path userDataDir;

        private Builder() {
        }

        public Builder licenseKey(String licenseKey) {
            return this;
        }

        public Builder userDataDir(Path userDataDir) {
            this.userDataDir = userDataDir;
            return this;
        }

        public Builder chromiumDir(Path chromiumDir) {
            return this;
        }

        public Builder language(Language language) {
            return this;
        }

        public Builder disableChromiumTraffic() {
            return this;
        }

        public Builder disableGpu() {
            return this;
        }

        public Builder enableAutoplay() {
            return this;
        }

        public Builder disableTouchMenu() {
            return this;
        }

        public Builder remoteDebuggingPort(int port) {
            return this;
        }

        public Builder addSwitch(String chromiumSwitch) {
            return this;
        }

        public Builder addScheme(Scheme scheme, InterceptUrlRequestCallback callback) {
            return this;
        }

        /**
         * Only the user data folder reaches the built options; the rendering mode, licence key,
         * Chromium folder, language, flags, switches and schemes are dropped, whereas JxBrowser's
         * options keep them.
         */
        public EngineOptions build() {
            return new EngineOptions(userDataDir);
        }
    }
}
