// Stand-in for the game engine's sound; no audio device is rebuilt: it records what it was told
// (playing, looping, volume, play count) and plays nothing.
package com.badlogic.gdx.backends.android;

public class AndroidSound {
    private boolean playing;
    private boolean looping;
    private float volume = 1f;
    private int plays;

    /** Fails as a missing asset does when the file is absent. */
    public AndroidSound(c_2 file) {
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load sound, file not found: " + file.path());
        }
    }

    public void play(float volume) {
        this.volume = volume;
        playing = true;
        looping = false;
        plays++;
    }

    public void loop(float volume) {
        this.volume = volume;
        playing = true;
        looping = true;
        plays++;
    }

    public void stop() {
        playing = false;
        looping = false;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getPlayCount() {
        return plays;
    }

    public void dispose() {
        stop();
    }
}
