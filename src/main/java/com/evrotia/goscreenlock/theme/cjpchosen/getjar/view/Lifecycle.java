package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

/**
 * Start, resume, pause and stop callbacks for a view.
 */
public interface Lifecycle
{
    void start();
    void resume();
    void pause();
    void stop();
}
