// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.profile.Profiles;

import java.util.function.Consumer;

public interface Engine {

    // The licence key is checked by the engine; the stand-in can validate none, so it refuses every one.
    static Engine newInstance(EngineOptions options) {
        throw new IllegalStateException( "licence key refused: the JxBrowser stand-in validates no licence" );
    }

    boolean isClosed();

    void close();

    Profiles profiles();

    <E> Subscription on(Class<E> eventClass, Consumer<E> observer);
}
