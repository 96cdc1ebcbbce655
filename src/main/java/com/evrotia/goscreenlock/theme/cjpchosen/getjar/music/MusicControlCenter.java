/*
 * Receives now-playing broadcasts from the platform music app and from several other players,
 * turns each one into a MusicInfo, stores it as the current info and then notifies every
 * registered MusicListener. A caller must call register with a context before any broadcast
 * arrives and unregister to stop. Listeners read the new state through getMusicInfo from inside
 * onMusicChanged. The static helpers do not use that state: they send media-button key events as
 * ordered broadcasts, or ask AudioManager whether music is playing.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;

public class MusicControlCenter extends BroadcastReceiver {

    /**
     * Holds the info from the most recent broadcast that had an action; it starts as an empty
     * MusicInfo and becomes null whenever parseMusicInfo finds no song name.
     */
    private MusicInfo musicInfo = null;
    /**
     * Raw list whose entries are cast to MusicListener on dispatch, so adding any other type leads
     * to a ClassCastException. Duplicates are kept, so a listener added twice is notified twice.
     */
    private ArrayList listeners = null ;

    public MusicControlCenter() {
        listeners = new ArrayList();
        musicInfo = new MusicInfo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The info is replaced before listeners run, so a call to getMusicInfo inside
            // onMusicChanged sees the new value, which may be null.
            musicInfo = parseMusicInfo(intent);
            // Listeners are called in the order they were added, on the thread that delivers the
            // broadcast; for a receiver registered without a Handler, that is the main thread.
            for (int i = 0; i < listeners.size(); i++) {
                ((MusicListener) listeners.get(i)).onMusicChanged();
            }
           
        }
    }
    
    public final void addListener(MusicListener listener) {
        listeners.add(listener);
    }
    
    public final MusicInfo getMusicInfo() {
        return musicInfo;
    }

    /**
     * Each player family is matched by both metadata and playback-state actions. parseMusicInfo
     * recognizes only some of these prefixes, so a broadcast with any other action, such as the
     * musicPlayer.service ones, yields null info but still notifies listeners.
     */
    public final void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.queuechanged");
        filter.addAction("com.android.music.playbackcomplete");
        filter.addAction("com.android.music.playstatechanged");
        filter.addAction("com.kugou.android.music.metachanged");
        filter.addAction("com.kugou.android.music.queuechanged");
        filter.addAction("com.kugou.android.music.playbackcomplete");
        filter.addAction("com.kugou.android.music.playstatechanged");
        filter.addAction("musicPlayer.service.updateMediaInfo");
        filter.addAction("musicPlayer.service.updatePlayInfo");
        filter.addAction("musicPlayer.service.startUpdateStatus");
        filter.addAction("com.sds.android.ttpod.playstatechanged");
        filter.addAction("com.sds.android.ttpod.metachanged");
        filter.addAction("com.maxmpz.audioplayer.TRACK_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.AA_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.STATUS_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.PLAYING_MODE_CHANGED");
        filter.addAction("com.skysoft.kkbox.android.ACTION_PLAYER_WIDGET_UPDATE");
        context.registerReceiver(this, filter);
    }
    
    /**
     * Must follow register on the same context; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    public final void unregister(Context context) {
        context.unregisterReceiver(this);
    }
    
    /**
     * The control codes 0 to 3 used by these helpers are mapped to key codes in sendMediaKey.
     */
    public static void togglePause(Context context) {
        sendMediaKey(context, 0);
    }

    public static void pause(Context context) {
        sendMediaKey(context, 1);
    }

    public static void next(Context context) {
        sendMediaKey(context, 2);
    }

    public static void previous(Context context) {
        sendMediaKey(context, 3);
    }

    /**
     * Reports whether any audio is playing on the music stream, not only audio from the players
     * this class listens to.
     */
    public static boolean isMusicActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    /**
     * Chooses which extras to read from the first action prefix that matches, and returns null
     * when no song name is found. The do-while(false) exists only so the catch block can break out
     * straight to the return.
     */
    private static MusicInfo parseMusicInfo(Intent intent) {
        MusicInfo info = null;
        Log.d("ddd", "getMusicBean enter");
        String action = intent.getAction();
        String artist = null;
        String songName = null;
        do {
            try {
                // The prefixes are matched with contains and tested in this order, so only the
                // first matching branch reads extras.
                if (action.contains("com.android.music")) {
                    songName = intent.getStringExtra("track");
                    artist = intent.getStringExtra("artist");
                } else if (action.contains("com.skysoft.kkbox.android")) {
                    songName = intent.getStringExtra("com.skysoft.kkbox.android.EXTRA_SONG_NAME");
                    artist = intent
                            .getStringExtra("com.skysoft.kkbox.android.EXTRA_ARTIST_NAME");
                } else if (action.contains("com.kugou.android.music")) {
                    songName = intent.getStringExtra("track");
                    artist = intent.getStringExtra("artist");
                } else if (action.contains("com.maxmpz.audioplayer")) {
                    // For this prefix the data comes as a Bundle; if the extra is missing, the
                    // call on b throws NullPointerException, which the catch below handles while
                    // songName is still null.
                    Bundle b = intent.getParcelableExtra("track");
                    songName = b.getString("title");
                    artist = b.getString("artist");
                } else if (action.contains("com.sds.android.ttpod")) {
                    Bundle bundle = intent
                            .getParcelableExtra("com.sds.android.ttpod.bundle.mediaitem");
                    if (bundle != null) {
                        songName = bundle.getString("title");
                        artist = bundle.getString("artist");
                    }
                }
            } catch (Exception e) {
                // If the failure happens before a song name is read, break returns null. If it
                // happens after, the song name is kept and only the artist is dropped.
                if (songName == null) {
                    break;
                } else {
                    e.printStackTrace();
                    Log.d("ddd", "214 e = " + e);
                    artist = null;
                }
            }
            // A missing song name makes the whole result null, even when an artist was read.
            if (songName == null) {
                Log.d("ddd", "songName null ");
            } else {
                info = new MusicInfo();
                info.setSongName(songName);
                info.setArtist(artist);
                Log.d("ddd", "bean:songName= " + info.getSongName());
            }
        } while (false);
        return info;
    }

    /**
     * Maps 0 to play/pause, 1 to pause, 2 to next and 3 to previous; any other value leaves
     * command null, so nothing is sent.
     */
    private static void sendMediaKey(Context context, int control) {
        int keyCode = 0;
        String command = null;
        switch (control) {
        case 2:
            keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
            command = "next";
            break;
        case 3:
            keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            command = "previous";
            break;
        case 0:
            keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            command = "togglepause";
            break;
        case 1:
            keyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
            command = "pause";
            break;
        default:
            break;
        }

        if (command != null) {
            Log.i("musicplay", command);
            // Send a key-down followed by a key-up media button event
            Intent i = new Intent("android.intent.action.MEDIA_BUTTON", null);
            // The down and up events use the same time arguments. They differ only in their action
            // and in the scan-code argument: 226 here and 0 for the up event.
            KeyEvent event = new KeyEvent(65535L, 67535L, KeyEvent.ACTION_DOWN, keyCode,
                    0, 0, 248, 226, KeyEvent.FLAG_FROM_SYSTEM);
            i.putExtra("android.intent.extra.KEY_EVENT", event);
            // The command string sent with the key event is the same one written to the log above.
            i.putExtra("command", command);
            // In an ordered broadcast, receivers run one at a time in priority order, and any of
            // them may abort it, so lower-priority receivers never see the key.
            context.sendOrderedBroadcast(i, null);
            event = new KeyEvent(65535L, 67535L, KeyEvent.ACTION_UP, keyCode, 0, 0, 248,
                    0, KeyEvent.FLAG_FROM_SYSTEM);
            // Writing the extra again under the same key puts the up event on the same Intent in
            // place of the down event.
            i.putExtra("android.intent.extra.KEY_EVENT", event);
            i.putExtra("command", command);
            context.sendOrderedBroadcast(i, null);
        }
    }
}
