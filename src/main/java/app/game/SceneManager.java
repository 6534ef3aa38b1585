/*
 * Drives the game's screen flow. It creates the shared services on first resume and runs the
 * current scene every frame. When a scene reports it is done, the next scene is chosen from static
 * result fields that the finished screen set. A game screen is kept in previousScene so the
 * directions screen can return to it. While assets reload after the app comes back to the
 * foreground, a separate resume screen takes over the frame loop.
 */
package app.game;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import assets.AssetManager;

import audio.Feedback;

import engine.Core;

import loaders.ModelLoader;
import loaders.ResourceLoader;

import app.screens.BoardCustomizeScreen;
import app.screens.BoardSelectScreen;
import app.screens.BoardSelectScreen2;
import app.screens.CoinShopScreen;
import app.screens.EarnCoinsScreen;
import app.screens.GameOverScreen;
import app.screens.MessageDialog;
import app.screens.DirectionsScreen;
import app.screens.BlankScreen;
import app.screens.GameScreen;
import app.screens.IntroScreen;
import app.screens.LoadingScreen;
import app.screens.MainMenuScreen;
import app.screens.ResumeScreen;
import app.screens.InputScreen;

import java.util.HashMap;

import platform.WebLauncher;

import graphics.Model;
import graphics.Texture;

import platform.LifecycleListener;

import resources.Resource;

public final class SceneManager implements LifecycleListener {
    public static AssetManager assets;
    public static WebLauncher context;
    public static String dataPath;
    public static boolean debugMode;
    public static boolean smallScreen;
    public static Feedback sounds;
    public static PlayerProfile playerProfile;
    public static HashMap cache;
    private MessageDialog messageDialog;
    /**
     * Scene updated and rendered each frame; package-private so other classes in app.game can
     * reach it.
     */
    InputScreen currentScene;
    /**
     * Holds the game screen entered when none was held, so it survives a trip to the directions
     * screen; cleared when the game ends.
     */
    private InputScreen previousScene;
    /**
     * Non-null only while resume is waiting on assets; while set, it replaces the normal frame
     * loop in update.
     */
    private ResumeScreen resumeScreen;
    /**
     * Guards initialize so that resume and ensureInitialized build the shared services only once.
     */
    private boolean initialized = false;

    /**
     * Only records the launcher and turns on debug mode; the services and first scene come later
     * from initialize.
     */
    public SceneManager(WebLauncher webLauncher) {
        System.out.println("constructor");
        context = webLauncher;
        debugMode = true;
    }

    /**
     * Any exception, including a NullPointerException when sounds or assets is already
     * null, ends the teardown silently and skips the remaining steps.
     */
    public final void dispose() {
        try {
            sounds.getClass();
            sounds = null;
            if (resumeScreen != null) {
                resumeScreen.dispose();
                resumeScreen = null;
            }
            assets.dispose();
            assets = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Must run before update or pause, because it creates currentScene along with the shared
     * assets, sounds and profile.
     */
    public final void initialize() {
        Core.input.reset();
        int screenHeight = Core.display.getHeight();
        // Screens below this pixel count load their assets from the SD folder
        smallScreen = Core.display.getWidth() * screenHeight < 384000;
        // For example 800x480 is exactly 384000 pixels and takes the full-size path, while 480x320
        // (153600 pixels) loads from data/sd/.
        dataPath = smallScreen ? "data/sd/" : "data/";
        playerProfile = new PlayerProfile();
        assets = new AssetManager();
        assets.setLoader(Model.class, new ModelLoader(new androidx.browser.customtabs.a_2(), 1));
        assets.setLoader(Resource.class, new ResourceLoader(new androidx.browser.customtabs.a_2(), 0));
        sounds = new Feedback();
        // The profile is created above before this line, so the stored sound setting can be read,
        // defaulting to on.
        sounds.soundEnabled = playerProfile.getBoolean("isSoundEnabled", true);
        Texture.setAssetManager(assets);
        currentScene = new IntroScreen();
        messageDialog = new MessageDialog();
        initialized = true;
        Core.app.h();
        ((FingerboardHDAndroid) SceneManager.context).initSdk();
    }

    /**
     * Requires initialize to have run, since currentScene is null until then.
     */
    public final void pause() {
        System.out.println("pausing");
        currentScene.pause();
    }

    /**
     * Called once per frame. While resumeScreen is set, only it runs, and the current scene is
     * resumed on the first frame it reports done. Otherwise the current scene and then any showing
     * message dialog are updated and rendered, and a finished scene is replaced by the next one.
     */
    public final void update() {
        AndroidApplication androidApplication = Core.app;
        if (resumeScreen != null) {
            resumeScreen.update(androidApplication);
            resumeScreen.render(androidApplication);
            if (resumeScreen.isDone()) {
                resumeScreen.dispose();
                resumeScreen = null;
                currentScene.resume();
            }
            return;
        }
        currentScene.update(androidApplication);
        currentScene.render(androidApplication);
        if (MessageDialog.showing) {
            messageDialog.update(androidApplication);
            messageDialog.render(androidApplication);
        }
        // Nothing changes until the scene reports it is done.
        if (!currentScene.isDone()) {
            return;
        }
        // A paused game screen is kept alive so it can be resumed later
        if (!(currentScene instanceof GameScreen) || !GameScreen.paused) {
            currentScene.dispose();
        }
        if (currentScene instanceof IntroScreen) {
            currentScene = new MainMenuScreen();
        } else if (currentScene instanceof MainMenuScreen) {
            // Leaving the menu disposes any kept game screen before the next scene is built.
            if (previousScene != null) {
                previousScene.dispose();
            }
            // An action outside 1 to 4 leaves currentScene pointing at the finished, already
            // disposed menu.
            switch (MainMenuScreen.pendingAction) {
                case 1:
                    currentScene = new BoardSelectScreen();
                    break;
                case 2:
                    currentScene = new DirectionsScreen();
                    break;
                case 3:
                    currentScene = new CoinShopScreen();
                    break;
                case 4:
                    currentScene = new BlankScreen(androidApplication);
                    break;
            }
        } else if (currentScene instanceof CoinShopScreen) {
            // Any target other than 1, 2 or 3 returns to the main menu; resetting it to 0
            // afterwards makes a later visit that sets no target fall back to the menu.
            switch (CoinShopScreen.returnTarget) {
                case 1:
                    currentScene = new BoardSelectScreen2();
                    break;
                case 2:
                    currentScene = new BoardCustomizeScreen();
                    break;
                case 3:
                    currentScene = new BoardSelectScreen();
                    break;
                default:
                    currentScene = new MainMenuScreen();
                    break;
            }
            CoinShopScreen.returnTarget = 0;
        } else if (currentScene instanceof EarnCoinsScreen) {
            currentScene = new MainMenuScreen();
        } else if (currentScene instanceof DirectionsScreen) {
            // Returning to a kept game reuses that screen, clears its finished flag and hands
            // input back to the game's handler; with no kept game, the menu is shown.
            if (previousScene != null) {
                currentScene = previousScene;
                GameScreen.finished = false;
                Core.input.setHandler(GameScreen.inputState);
            } else {
                currentScene = new MainMenuScreen();
            }
        } else if (currentScene instanceof BoardSelectScreen) {
            // Results outside 0 to 4 leave the finished screen in place; the two switches below
            // behave the same for values outside 0 to 2.
            switch (BoardSelectScreen.result) {
                case 0:
                    currentScene = new BoardCustomizeScreen();
                    break;
                case 1:
                    currentScene = new BoardSelectScreen2();
                    break;
                case 2:
                    currentScene = new MainMenuScreen();
                    break;
                case 3:
                    currentScene = new CoinShopScreen();
                    break;
                case 4:
                    currentScene = new EarnCoinsScreen();
                    break;
            }
        } else if (currentScene instanceof BoardSelectScreen2) {
            switch (BoardSelectScreen2.exitResult) {
                case 0:
                    currentScene = new LoadingScreen();
                    break;
                case 1:
                    currentScene = new BoardSelectScreen();
                    break;
                case 2:
                    currentScene = new CoinShopScreen();
                    break;
            }
        } else if (currentScene instanceof BoardCustomizeScreen) {
            switch (BoardCustomizeScreen.screenResult) {
                case 0:
                    currentScene = new LoadingScreen();
                    break;
                case 1:
                    currentScene = new BoardSelectScreen();
                    break;
                case 2:
                    currentScene = new CoinShopScreen();
                    break;
            }
        } else if (currentScene instanceof LoadingScreen) {
            currentScene = new GameScreen();
        } else if (currentScene instanceof GameScreen) {
            // Result 1 opens the directions and keeps the game for later; 2 goes to the menu, and
            // any other value shows the game over screen.
            switch (GameScreen.exitResult) {
                case 1:
                    currentScene = new DirectionsScreen();
                    break;
                case 2:
                    currentScene = new MainMenuScreen();
                    break;
                default:
                    currentScene = new GameOverScreen();
                    break;
            }
            // Any result other than 1 ends the game, so the kept screen is released; the dispose
            // above already did so unless it was paused. previousScene is non-null here because it
            // is stored whenever a GameScreen is entered.
            if (GameScreen.exitResult != 1) {
                if (GameScreen.paused) {
                    previousScene.dispose();
                }
                previousScene = null;
            }
        } else if (currentScene instanceof GameOverScreen) {
            // Options outside 0 to 3 leave the game over screen as current.
            switch (GameOverScreen.chosenOption) {
                case 0:
                    currentScene = new LoadingScreen();
                    break;
                case 1:
                    currentScene = new BoardSelectScreen();
                    break;
                case 2:
                    currentScene = new MainMenuScreen();
                    break;
                case 3:
                    currentScene = new CoinShopScreen();
                    break;
            }
        }
        // For example, after a LoadingScreen finishes, the new GameScreen is stored here; a screen
        // already held is not replaced.
        if (currentScene instanceof GameScreen && previousScene == null) {
            previousScene = currentScene;
        }
    }

    /**
     * Also runs at first start: the check below builds everything before the scene checks that
     * follow.
     */
    public final void resume() {
        if (!initialized) {
            initialize();
        }
        // An intro scene is disposed and recreated rather than resumed; this also happens right
        // after the first initialize above.
        if (currentScene instanceof IntroScreen) {
            if (!initialized) {
                initialize();
                return;
            } else {
                currentScene.dispose();
                currentScene = new IntroScreen();
                return;
            }
        }
        // Blank and loading scenes handle assets themselves; any other scene waits behind a
        // ResumeScreen until assets report loaded, and the coin shop shows a verifying message
        // instead.
        if (!(currentScene instanceof BlankScreen) && !(currentScene instanceof LoadingScreen) && !assets.isLoaded()) {
            String message = currentScene instanceof CoinShopScreen ? "Verifying..." : "Loading...";
            resumeScreen = new ResumeScreen(message);
            return;
        }
        // Reached when assets are loaded or the scene is blank or loading; of these, only the
        // loading scene needs a further step.
        if (currentScene instanceof LoadingScreen) {
            ((LoadingScreen) currentScene).loadAssets();
        }
    }

    /**
     * Has no effect once initialize has run, so it can be called any number of times.
     */
    public final void ensureInitialized() {
        if (!initialized) {
            initialize();
        }
    }
}
