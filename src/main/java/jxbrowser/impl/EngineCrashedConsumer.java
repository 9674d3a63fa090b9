/*
 * Consumes any event, ignoring its value, by calling JxBrowserUtils.forceInitialize with the
 * native folder, proxy settings and experimental flag fixed at construction.
 */
package jxbrowser.impl;

import java.io.File;
import java.util.function.Consumer;

import jxbrowser.util.ProxyConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Starts the engine again when it crashes.
public class EngineCrashedConsumer<T> implements Consumer<T> {

    private static final Logger logger = LoggerFactory.getLogger( EngineCrashedConsumer.class );

    private final File nativeDir;
    private final ProxyConfig proxyConfig;
    private final boolean enableExperemental;

    public EngineCrashedConsumer(File nativeDir, ProxyConfig proxyConfig, boolean enableExperemental) {
        this.nativeDir = nativeDir;
        this.proxyConfig = proxyConfig;
        this.enableExperemental = enableExperemental;
    }

    @Override
    public void accept(T event) {
        // Throwable is caught, errors included, so a failed restart never escapes to the caller of
        // accept; the failure is only logged.
        try {
            JxBrowserUtils.forceInitialize(nativeDir, proxyConfig, enableExperemental);
        } catch (Throwable e) {
            logger.error( "", e );
        }
    }
}
