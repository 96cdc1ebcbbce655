package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

/**
 * Start, resume, pause and destroy callbacks for a view.
 */
public interface Lifecycle
{
    void start();
    void destroy();
    void pause();
    void resume();
}
