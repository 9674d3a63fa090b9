package jxbrowser.impl;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamdev.jxbrowser.engine.event.EngineCrashed;

import java.io.File;

import jxbrowser.util.ProxyConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JxBrowserUtilsTest {

    // The string table of JxBrowserUtils is empty in this source, so every job stops when the class loads.
    @Test
    void initializeStopsAtTheStringTableAndACrashRestartOnlyLogsIt(@TempDir File dir) {
        ProxyConfig noProxy = new ProxyConfig(false, null, 0, false, null, null);
        assertThrows(ExceptionInInitializerError.class, () -> JxBrowserUtils.initialize(dir, noProxy, false));
        assertDoesNotThrow(() -> new EngineCrashedConsumer<EngineCrashed>(dir, noProxy, false).accept(null));
    }
}
