/*
 * Reads and sets the music stream volume as a percentage of that stream's maximum, through the
 * AudioManager fetched at construction.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量，按百分比读写；
 */

public class AudioMngHelper {
    public AudioManager audioManager;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int get100CurrentVolume() {
        // Integer division truncates: volume 7 of 15 reads as 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVoice100(int percent) {
        // Rounds to the nearest step: 50 percent of 15 is 7.5, which is set as 8. Flags 0 shows no
        // volume UI.
        int volume = Math.round(percent * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
