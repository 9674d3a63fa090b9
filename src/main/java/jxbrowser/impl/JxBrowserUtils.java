/*
 * Creates and holds one shared off-screen Chromium engine and hands out browsers built on it,
 * caching one profile for each distinct profile name and configuration pair. initialize (or
 * forceInitialize) must run before any create or asyncCreate call; otherwise creation fails with
 * JxBrowserNotInitializedException, which create wraps in a RuntimeException. The profiles map is
 * the single lock that guards the engine, the initialized flag, the current proxy settings and the
 * profile cache. Each cached profile gets language, upload-data, proxy and authentication setup
 * once, and updateProxyConfiguration re-applies proxy settings to every cached profile.
 */
package jxbrowser.impl;

import com.teamdev.jxbrowser.VersionInfo;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.BrowserSettings;
import com.teamdev.jxbrowser.browser.WebRtcIpHandlingPolicy;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.Language;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.engine.event.EngineCrashed;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.net.ByteData;
import com.teamdev.jxbrowser.net.HttpHeader;
import com.teamdev.jxbrowser.net.HttpStatus;
import com.teamdev.jxbrowser.net.Scheme;
import com.teamdev.jxbrowser.net.TextData;
import com.teamdev.jxbrowser.net.UploadData;
import com.teamdev.jxbrowser.net.UrlRequestJob;
import com.teamdev.jxbrowser.net.callback.AuthenticateCallback;
import com.teamdev.jxbrowser.net.callback.BeforeSendUploadDataCallback;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;
import com.teamdev.jxbrowser.net.proxy.CustomProxyConfig;
import com.teamdev.jxbrowser.net.proxy.DirectProxyConfig;
import com.teamdev.jxbrowser.net.proxy.Proxy;
import com.teamdev.jxbrowser.profile.Profile;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import jxbrowser.callback.network.BeforeSendUploadDataCompositeCallbackDelegate;
import jxbrowser.util.JxBrowserConfiguration;
import jxbrowser.util.JxBrowserNotInitializedException;
import jxbrowser.util.ProxyConfig;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public class JxBrowserUtils {
    
    private static final Logger logger = LoggerFactory.getLogger( JxBrowserUtils.class );

    /**
     * Keyed by profile name plus browser configuration, and also used as the monitor for every
     * method that reads or changes engine state; forceInitialize is the only place it is cleared.
     */
    private static final Map<JxBrowserId, Profile> profiles = new HashMap<>();
    /**
     * Null until the first successful initialize, and written only while holding the profiles
     * lock.
     */
    private static volatile Engine engine;
    /**
     * Proxy settings applied to every profile; configureProxy asserts this is non-null, so
     * initialize or updateProxyConfiguration must set it before any profile is built.
     */
    private static ProxyConfig proxyConfig;

    /**
     * Stays true after shutdown, so a closed engine can only be replaced through forceInitialize.
     */
    private static boolean initialized = false;
    
    /**
     * Does nothing while a live engine exists; if the engine is missing or closed, it clears the
     * flag and the profile cache, because cached Profile objects belong to the old engine, and
     * then builds a new engine.
     */
    public static void forceInitialize(File nativeDir, ProxyConfig proxyConfig, boolean enableExperemental) throws ReflectiveOperationException {
        synchronized (profiles) {
            if ( engine == null || engine.isClosed() ) {
                initialized = false;
                profiles.clear();
                initialize(nativeDir, proxyConfig, enableExperemental);
            }
        }
    }

    /**
     * A repeated call logs an error, prints the stack and returns with nothing changed. Any
     * exception before the end leaves initialized false, so the call can be retried.
     */
    public static void initialize(File nativeDir, ProxyConfig proxyConfig, boolean enableExperemental) throws ReflectiveOperationException {
        synchronized (profiles) {
            if (initialized) {
                logger.error( strings[13] );
                Thread.dumpStack();
                return;
            }
            // Runs first, so a reflection failure aborts before any field is touched and so
            // logging from engine startup already goes through SLF4J.
            installLogBridge();

            // Elapsed time is logged in whole seconds, truncated; for example 2500 ms is reported
            // as 2.
            long start = System.currentTimeMillis();

            JxBrowserUtils.proxyConfig = proxyConfig;
            // The Chromium binaries live in a folder whose name ends with the Chromium version,
            // with the user data directory inside it, so different versions never share a
            // directory.
            File chromiumFolder = new File( nativeDir, strings[25] +
                    VersionInfo.chromiumVersion() );
            File userDataDirFile = new File(chromiumFolder, strings[19]);

            EngineOptions.Builder innerBuilder =
                    EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
                            .licenseKey(strings[15])
                            .userDataDir(userDataDirFile.toPath())
                            .chromiumDir(chromiumFolder.toPath())
                            .language(Language.ENGLISH_US)
                            .disableChromiumTraffic()
                            .disableGpu()
                            .enableAutoplay()
                            .disableTouchMenu();
            
            // The remote debugging port 9222 is opened only when the experimental flag is set.
            if (enableExperemental){
                innerBuilder.remoteDebuggingPort(9222);
            }

            {
                innerBuilder.addSwitch(strings[22]);
                innerBuilder.addSwitch(strings[7]);
                innerBuilder.addSwitch(strings[16]);
                innerBuilder.addSwitch(strings[8]);

                innerBuilder.addSwitch(
                        strings[5]);
                innerBuilder.addSwitch(
                        strings[11]);

                innerBuilder.addSwitch(
                        strings[17]);

                // Requests on this scheme that carry a body get that body back as a 200 response
                // with one fixed header; requests without a body go on to normal handling.
                innerBuilder.addScheme(
                        Scheme.of(strings[10]), (params) -> {
                            Optional<UploadData> uploadData = params.uploadData();
                            Supplier<byte[]> dataSupplier = null;
                            if (uploadData.isPresent()) {
                                UploadData data = uploadData.get();
                                // Any upload data that is not ByteData is treated as TextData, and
                                // its text is encoded as UTF-8 when the response is written.
                                if (data instanceof ByteData) {
                                    
                                    dataSupplier = () -> {
                                        return uploadData.get().bytes();
                                    };
                                }
                                else{
                                    String text = ((TextData)uploadData.get()).data();
                                    dataSupplier = () -> {
                                        return text.getBytes(StandardCharsets.UTF_8);
                                    };
                                }

                                UrlRequestJob.Options options =
                                        UrlRequestJob.Options.newBuilder(HttpStatus.OK)
                                                .addHttpHeader(HttpHeader.of(strings[3], strings[24]))
                                                .build();

                                UrlRequestJob job = params.newUrlRequestJob(options);

                                // The body is written and the job completed before the response is
                                // returned, so the intercepted request is already finished when
                                // Chromium receives it.
                                job.write(dataSupplier.get());
                                job.complete();
                                
                                return InterceptUrlRequestCallback.Response.intercept(job);
                            } else {
                                return InterceptUrlRequestCallback.Response.proceed();
                            }
                        });
            }

            EngineOptions options = innerBuilder.build();
            // The user data directory has to exist before Engine.newInstance is given these
            // options.
            ProfileStorage.createUserDataDir(options.userDataDir().toFile());
                      
            engine = Engine.newInstance(options);

            // Registered only after the engine field is assigned, because addEngineCrashedListener
            // returns null when there is no engine. The consumer receives the same arguments this
            // call used.
            addEngineCrashedListener( new EngineCrashedConsumer<>(nativeDir, proxyConfig, enableExperemental) );

            initialized = true;

            logger.info( strings[12], TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - start) );
        }
    }

    
    /**
     * Closes the engine and only logs any failure. It neither clears the cache nor resets the
     * initialized flag.
     */
    public static void shutdown() {
        synchronized (profiles) {
            try {
                if (engine != null){
                    engine.close();
                }
            } catch (Throwable e) {
                logger.error( "", e );
            }
        }
    }

    /**
     * Each call creates a new Browser, but browsers with equal ids share one cached profile, and
     * so share its storage, proxy and authentication settings.
     */
    private static JxBrowser createBrowser(String profileName,
                                           JxBrowserConfiguration browserConfiguration) throws Throwable {
        synchronized (profiles) {
            if (!initialized) {
                throw new JxBrowserNotInitializedException();
            }

            JxBrowserId jxBrowserId = new JxBrowserId(profileName, browserConfiguration);
            // createProfile runs only when no profile is cached under an equal key, so profile
            // setup happens once for each key until forceInitialize clears the cache.
            Profile profile = profiles.computeIfAbsent(jxBrowserId, JxBrowserUtils::createProfile);
            Browser browser = profile.newBrowser();
            
            configureBrowser(browser);
            
            return new JxBrowser(browser);
        }
    }

    /**
     * Reuses an engine profile whose name matches the stored name, for example one kept in the
     * user data directory from an earlier run, and creates a new one only when none matches.
     */
    private static Profile createProfile(JxBrowserId jxBrowserId) {
        String name = ProfileStorage.profileName(jxBrowserId);
        Profile profile = engine.profiles().list().stream()
                .filter(p -> p.name().equals(name))
                .findFirst()
                .orElseGet(() -> engine.profiles().newProfile( name ));

        configureProfile(profile, jxBrowserId.getBrowserConfiguration());
        return profile;
    }

    /**
     * The accept-language header is set only for a non-blank value; null, "" or "  " leave the
     * profile default unchanged.
     */
    private static void configureProfile(Profile profile, JxBrowserConfiguration configuration) {
        {
            profile.spellChecker().disable();
            if (configuration.getAcceptedLanguage() != null) {
                if (configuration.getAcceptedLanguage().trim().length() > 0) {
                    profile.network().acceptLanguage(configuration.getAcceptedLanguage());
                }
            }
        }

        profile.network().set( BeforeSendUploadDataCallback.class, new BeforeSendUploadDataCompositeCallbackDelegate() );

        // Reads the current static proxy settings, so profiles created after
        // updateProxyConfiguration get the new settings.
        configureProxy(profile, proxyConfig, configuration);
    }

    /**
     * Gives each new browser the same settings and a fixed 1920x1080 viewport, since off-screen
     * rendering has no window to take its size from.
     */
    private static void configureBrowser(Browser browser) {
        BrowserSettings settings = browser.settings();
        settings.defaultEncoding(strings[14]);
        settings.webRtcIpHandlingPolicy(WebRtcIpHandlingPolicy.DEFAULT);
        
        settings.enableJavaScript();
        settings.allowLoadingImagesAutomatically();
        
        settings.enableImages();
        settings.enablePlugins();
        settings.enableLocalStorage();
        settings.enableApplicationCache();
        settings.allowRunningInsecureContent();
        
        browser.resize(1920, 1080);
    }
    
    
    /**
     * Each call replaces the profile's authentication callback. A proxy challenge is answered only
     * when a proxy with proxy authentication is configured, and a server challenge only when the
     * browser configuration enables authentication.
     */
    private static void configureProxy(Profile profile, ProxyConfig proxyConfig, JxBrowserConfiguration configuration) {
        // The assertion is checked only when the JVM runs with assertions enabled.
        assert proxyConfig != null : strings[9];

        Proxy proxy = profile.proxy();

        if (proxyConfig.isUseProxy()) {
            proxy.config(CustomProxyConfig.newInstance( proxyAddress(proxyConfig.getProxyHost(), proxyConfig.getProxyPort()),
                    strings[20]));

            profile.network().set(AuthenticateCallback.class, (params, action) -> {
                if (params.isProxy()) {
                    if (proxyConfig.isUseProxyAuth()) {
                        action.authenticate( proxyConfig.getUserName(), proxyConfig.getPassword() );
                    }
                } else if (configuration.isUseAuth()) {
                    action.authenticate( configuration.getLogin(), configuration.getPassword() );
                }
            });

        } else {
            proxy.config( DirectProxyConfig.newInstance() );
            profile.network().set(AuthenticateCallback.class, (params, action) -> {
                if (!params.isProxy() && configuration.isUseAuth()) {
                    action.authenticate(configuration.getLogin(), configuration.getPassword());
                }
            });
        }
    }

    /**
     * Builds one proxy rule string from table segments with "host:port" inserted four times; for
     * example host h and port 8080 put "h:8080" in each of the four places.
     */
    private static String proxyAddress(String host, int port) {
        String address = host + ":" + port;
        return strings[26]+address+strings[2]+address+strings[6]+address+strings[18]+address;
    }

    /**
     * Runs createBrowser on its own thread and reports the result. Because browserCreated is
     * inside the try, an exception it throws is also logged and passed to browserCreationFailed.
     * An exception from that second callback is only logged.
     */
    private static class AsyncCreator implements Runnable {
        private final String   profileName;
        private final JxBrowserConfiguration configuration;
        private final JxBrowserCreationCallback callback;

        private AsyncCreator(String profileName, JxBrowserConfiguration configuration, JxBrowserCreationCallback callback) {
            this.profileName = profileName;
            this.configuration = configuration;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                callback.browserCreated( createBrowser(profileName,  configuration) );
            } catch (Throwable t) {
                logger.error( "", t );
                try {
                    callback.browserCreationFailed(t);
                } catch (Exception e) {
                    logger.error( "", e );
                }
            }
        }
    }

    public static void asyncCreate(JxBrowserCreationCallback callback) {
        asyncCreate( strings[21], JxBrowserConfiguration.createDefault(), callback );
    }

    /**
     * Starts a new thread for every call and returns at once; the result reaches the caller only
     * through the callback.
     */
    public static void asyncCreate(String profileName, JxBrowserConfiguration configuration, JxBrowserCreationCallback callback) {
        AsyncCreator creator = new AsyncCreator(profileName,  configuration, callback);
        Thread thread = new Thread( creator, strings[4] );
        thread.start();
    }
    
    /**
     * Uses a fixed default profile name from the string table and the default configuration.
     */
    public static JxBrowser create() {
        return create( strings[23], JxBrowserConfiguration.createDefault() );
    }

    public static JxBrowser create(String profileName) {
        return create(profileName, JxBrowserConfiguration.createDefault()) ;
    }

    public static JxBrowser create(JxBrowserConfiguration browserConfiguration) {
        return create( strings[23], browserConfiguration);
    }

    /**
     * Wraps every Throwable, including the not-initialized case, in an unchecked RuntimeException.
     */
    public static JxBrowser create(String profileName,
                                   JxBrowserConfiguration browserConfiguration) {
        try {
            return createBrowser(profileName, browserConfiguration);
        } catch (Throwable e) {
            throw new RuntimeException( e );
        }
    }

    /**
     * An equal configuration is ignored. Otherwise the new settings are stored and re-applied to
     * every cached profile, each with its own browser configuration, while the lock is held.
     */
    public static void updateProxyConfiguration(ProxyConfig newConfig) {
        synchronized (profiles) {
            if (proxyConfig == null || !proxyConfig.equals(newConfig)) {
                proxyConfig = newConfig;
                profiles.forEach((k, v) -> configureProxy(v, proxyConfig, k.getBrowserConfiguration()) );
            }
        }
    }

    public static int g;

    /**
     * Fetches a JUL logger through a reflective call on a class and method named in the string
     * table, then removes its existing handlers so records are not output twice and adds the SLF4J
     * bridge. Accessibility is switched back off after the call.
     */
    private static void installLogBridge() throws ReflectiveOperationException {
        java.util.logging.Logger rootLogger;
        Method m = Class.forName( strings[0] ).getDeclaredMethod( strings[1] );
        m.setAccessible(true);
        rootLogger = (java.util.logging.Logger)m.invoke(null);
        m.setAccessible(false);
        for (java.util.logging.Handler handler : rootLogger.getHandlers() )
            rootLogger.removeHandler(handler);
        rootLogger.addHandler(new SLF4JBridgeHandler());
    }

    /**
     * Returns null when no engine exists yet; otherwise the returned subscription lets the caller
     * stop listening.
     */
    @Nullable
    public static Subscription addEngineCrashedListener(Consumer<EngineCrashed> c){
        synchronized (profiles){
            Subscription subscription = null;
            if (engine != null){
                subscription = engine.on(EngineCrashed.class, c::accept);
            }
            return subscription;
        }
    }
    
    /**
     * Filled once by the static initializer; every literal used above is looked up here by index.
     */
    private static final String[] strings;

    // Decodes the string table: each entry is prefixed by its length and masked with a repeating 7-char XOR key;
    // the table is stored in two encoded blocks.
    static{
        // Sized for exactly 27 entries across both blocks.
        String[] decoded = new String[27];
        int i = 0;
        String s = "";
        int s_len = "".length();
        char delim = ',';
        int k = -1;
        boolean lastBlock = false;

        while (true) {
            k += 1;
            // delim holds the length of the current entry, and k points at its first character.
            char[] chars = s.substring(k, k + delim).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                // The character's position within the entry, not within the block, chooses which
                // key character is applied, so the key restarts at each entry.
                switch (index % 7) {
                    case 0:
                        chars[index] = (char) (chars[index] ^ 35);
                        break;
                    case 1:
                        chars[index] = (char) (chars[index] ^ 46);
                        break;
                    case 2:
                        chars[index] = (char) (chars[index] ^ 64);
                        break;
                    case 3:
                        chars[index] = (char) (chars[index] ^ 104);
                        break;
                    case 4:
                        chars[index] = (char) (chars[index] ^ 53);
                        break;
                    case 5:
                        chars[index] = (char) (chars[index] ^ 88);
                        break;
                    default:
                        chars[index] = (char) (chars[index] ^ 43);
                        break;
                }
            }
            // Interned so that each decoded entry behaves like a string literal.
            decoded[i++] = (new String(chars)).intern();
            k += delim;
            // After the entry, k points at the next length character; once k reaches the end of
            // the block, decoding either stops or moves on to the second block.
            if (k < s_len) {
                delim = s.charAt(k);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // The second block has no leading length character, so its first entry length is set
            // here and k starts at -1 so that the increment brings it to 0.
            s = ""; s_len = s.length(); delim = 19; k = -1;
            lastBlock = true;
        }
        strings = decoded;
    }
}
