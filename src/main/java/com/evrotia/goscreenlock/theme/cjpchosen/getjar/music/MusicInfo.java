/*
 * Plain holder for the song name and artist that MusicControlCenter's parser fills in, one
 * instance per parsed broadcast.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.music;

public final class MusicInfo {
   
    private String artist = null ;
    private String label = null ;
    private String songName = null ;
    
    public final void setArtist(String artist) {
        this.artist = artist;
    }
    public final void setSongName(String songName) {
        this.songName = songName;
    }
    public final String getSongName() {
        return songName;
    }
    
    
}
