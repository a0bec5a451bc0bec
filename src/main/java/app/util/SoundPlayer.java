/*
 * Plays one asset sound at a time through a single shared MediaPlayer: each play call frees the
 * previous player before building a new one, and a player is freed again when its sound ends or
 * fails to start.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the short prompt sounds kept in assets, one at a time.
 */
public class SoundPlayer {

    private static SoundPlayer instance;

    private MediaPlayer player;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Stops what is playing and plays the asset file, e.g. "start_grab.mp3".
     */
    public synchronized void play(Context context, String fileName) {
        // A new sound cuts off the one still playing, so only one MediaPlayer is held.
        release();
        player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(fileName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // When the sound ends, release() frees the player and clears the field.
            player.setOnCompletionListener(mp -> release());
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.logInfo("SoundPlayer", "cannot play " + fileName + ": " + e);
            release();
        }
    }

    private synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
