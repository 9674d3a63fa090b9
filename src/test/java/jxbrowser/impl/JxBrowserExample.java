/*
 * Runs the JxBrowserUtils calls in the order a program needs them. It initializes with a native
 * folder first, then creates browsers synchronously and asynchronously, then changes the proxy,
 * then shuts down. Any Throwable is printed and ends the process with status 1.
 */
package jxbrowser.impl;

import java.io.File;

import jxbrowser.util.JxBrowserConfiguration;
import jxbrowser.util.ProxyConfig;

// What a calling program does: start the engine, create browsers, change the proxy, shut down.
public class JxBrowserExample {

    public static void main(String[] args) {
        try {
            File nativeDir = new File("target/example");
            // No-proxy settings: useProxy is false, so the host is null and the port 0.
            JxBrowserUtils.initialize(nativeDir, new ProxyConfig(false, null, 0, false, null, null), false);
            System.out.println("initialized in " + nativeDir);

            System.out.println("create(): " + JxBrowserUtils.create().getBrowser());
            JxBrowserConfiguration german = new JxBrowserConfiguration("de-DE", false, null, null);
            System.out.println("create(\"example\", de-DE): " + JxBrowserUtils.create("example", german).getBrowser());

            Object done = new Object();
            // The main thread holds done's monitor from before asyncCreate until wait() releases
            // it. So a callback running on another thread cannot notify before the wait has begun.
            synchronized (done) {
                JxBrowserUtils.asyncCreate(new JxBrowserCreationCallback() {
                    @Override
                    public void browserCreated(JxBrowser browser) {
                        System.out.println("asyncCreate: " + browser.getBrowser());
                        synchronized (done) {
                            done.notify();
                        }
                    }

                    @Override
                    public void browserCreationFailed(Throwable t) {
                        System.out.println("asyncCreate failed: " + t);
                        // Exiting here matters because the main thread, blocked in done.wait(),
                        // would otherwise never be woken.
                        System.exit(1);
                    }
                });
                done.wait();
            }

            JxBrowserUtils.updateProxyConfiguration(new ProxyConfig(true, "127.0.0.1", 8080, false, null, null));
            System.out.println("proxy set to 127.0.0.1:8080");
            JxBrowserUtils.shutdown();
            System.out.println("shut down");
        } catch (Throwable t) {
            System.out.println("failed: " + t);
            System.exit(1);
        }
    }
}
