// Stand-in for the game engine's sound; no audio device is rebuilt: it records what it was told
// (looping, play count) and plays nothing.
package com.badlogic.gdx.backends.android;

public class AndroidSound {
    private boolean looping;
    private int plays;

    /** Fails as a missing asset does when the file is absent. */
    public AndroidSound(c_2 file) {
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load sound, file not found: " + file.path());
        }
    }

    public void play(float volume) {
        looping = false;
        plays++;
    }

    public void loop(float volume) {
        looping = true;
        plays++;
    }

    public void stop() {
        looping = false;
    }

    public void setVolume(float volume) {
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
