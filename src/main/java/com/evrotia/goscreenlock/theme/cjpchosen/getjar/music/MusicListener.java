/*
 * Callback that MusicControlCenter calls after each broadcast it has parsed.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.music;

public abstract interface MusicListener {

    void onMusicChanged();
}
