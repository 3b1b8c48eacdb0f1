/*
 * Plays one audio Uri at a time through a MediaPlayer that init must create first; play does
 * nothing before init or while a sound is still playing, so overlapping requests are dropped
 * rather than queued.
 */
package com.norterix.orderscramble.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

class AudioPlayer {

    MediaPlayer mediaPlayer = null;

    public void init() {
        mediaPlayer = new MediaPlayer();
    }

    public synchronized void play(Context context, Uri uri) throws Exception {
        if (mediaPlayer == null)
            return;

        if (mediaPlayer.isPlaying())
            return;

        // reset puts the player back to idle so setDataSource is allowed after an earlier sound;
        // prepare runs synchronously and its errors propagate to the caller.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(false);

        mediaPlayer.prepare();
        mediaPlayer.start();
    }
}
