/*
 * Single teardown call; VolumeSlider uses it to recycle its thumb bitmap.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public interface Destroyable {
    void destroy();
}
