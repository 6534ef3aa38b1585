package audio;

import com.badlogic.gdx.backends.android.AndroidSound;

import engine.Core;

/**
 * The game's sounds, held by slot (0 tap, 1 tap2, 2 land, 3 pop, 4 tick, 5 rail hit, 6 grind loop,
 * 7 ride loop, 8 swoop, 9 cash in, 10 coin hit). Nothing plays while soundEnabled is false.
 */
public final class Feedback {
    public boolean soundEnabled = true;
    // The volumes the ride (7) and grind (6) loops drop to while play is paused: silent.
    public float rideVolume;
    public float grindVolume;
    private final AndroidSound[] sounds = new AndroidSound[11];
    private final String[] paths = new String[11];

    /**
     * Loads the asset into the slot unless the slot already holds it.
     */
    public final void preloadSound(int slot, String path) {
        if (sounds[slot] == null || !path.equals(paths[slot])) {
            loadSound(slot, path);
        }
    }

    /**
     * Loads the asset into the slot afresh; the sound it held is stopped and freed.
     */
    public final void loadSound(int slot, String path) {
        if (sounds[slot] != null) {
            sounds[slot].dispose();
        }
        sounds[slot] = new AndroidSound(Core.files.internal(path));
        paths[slot] = path;
    }

    /**
     * Plays the slot once at the given volume.
     */
    public final void playSound(int slot, float volume) {
        if (soundEnabled && sounds[slot] != null) {
            sounds[slot].play(volume);
        }
    }

    /** The same as playSound. */
    public final void play(int slot, float volume) {
        playSound(slot, volume);
    }

    /**
     * Loops the slot at the given volume; a loop already running only takes the new volume.
     */
    public final void loopSound(int slot, float volume) {
        if (!soundEnabled || sounds[slot] == null) {
            return;
        }
        if (sounds[slot].isLooping()) {
            sounds[slot].setVolume(volume);
        } else {
            sounds[slot].loop(volume);
        }
    }

    /** The same as loopSound: a loop silenced by the pause comes back at the given volume. */
    public final void resume(int slot, float volume) {
        loopSound(slot, volume);
    }

    public final void setVolume(int slot, float volume) {
        if (sounds[slot] != null) {
            sounds[slot].setVolume(volume);
        }
    }

    public final void stop(int slot) {
        if (sounds[slot] != null) {
            sounds[slot].stop();
        }
    }
}
