/*
 * Shows a loading backdrop and text while queuing the game's assets. Outside tutorial mode the
 * constructor requests an interstitial with a StateTask callback; in tutorial mode loadRequested
 * is set at once. Once loadRequested is set, update calls loadAssets, which queues fonts, art, the
 * tile map, sounds and models and then sets loaded; after that, each update stores the asset
 * manager's result in assetsLoaded. isDone, when assetsLoaded and debugMode both hold, builds the
 * shared GameState and PlayScreen that GameScreen needs.
 */
package app.screens;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;
import app.contracts.GameInputListener;
import app.game.SceneManager;
import game.screen.PlayScreen;
import skate.GameState;
import o0.n_2;
import p0.d_2;
import p0.f_2;

import java.util.Random;

public final class LoadingScreen implements InputScreen, GameInputListener
{
	private n_2 loadingBackground;
	private d_2 headerFont;
	private d_2 font;
	private f_2 batch;
	private boolean readyToLeave;
	private boolean assetsLoaded;
	private int backgroundWidth;
	private int backgroundHeight;
	boolean loaded;
	boolean loadRequested;

	public LoadingScreen()
	{
		new Random();
		
		// initialize screen state
		readyToLeave = false;
		assetsLoaded = false;
		loaded = false;
		
		Matrix4 matrix = new Matrix4();
		batch = new f_2();
		
		// initialize projection matrix
		matrix.g(0.0f, 0.0f, 800.0f, 480.0f);
		batch.z(matrix);

		// fonts
		font = new d_2(a2.a_2.h.d("data/fonts/wickedgrit24w.fnt"),
				a2.a_2.h.d("data/fonts/wickedgrit24w.png"));
    
		// textures
		SceneManager.assets.t(n_2.class, SceneManager.dataPath + "directions_ride.jpg");
		
		// request an interstitial unless in tutorial mode
		if(!GameScreen.tutorialMode)
			((FingerboardHDAndroid) SceneManager.context).requestInterstitial(new StateTask(this, 3));
		else
			loadRequested = true;
		
		((FingerboardHDAndroid) SceneManager.context).scheduleBannerLayout(0, false);
		
		// post analytics use of this screen
		((FingerboardHDAndroid) SceneManager.context).trackScreen("Loading");
	}
	
	@Override
	public void dispose()
	{
		batch.a();
		// headerFont exists only after loadAssets has run.
		if(headerFont != null)
			headerFont.a();
		font.a();
		loadingBackground.a();
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public boolean isDone()
	{
		if(assetsLoaded && SceneManager.debugMode)
		{
			// These must be created before GameScreen is constructed, since its constructor calls
			// reset, placeRandomly and spawnCoins on them.
			GameScreen.gameState = new GameState();
			GameScreen.playScreen = new PlayScreen();
			readyToLeave = true;
		}
		
		return readyToLeave;
	}

	@Override
	public void update(AndroidApplication app)
	{
		// bump the loader before screen load
		if(loadRequested && !loaded)
		{
			SceneManager.assets.G();				
			loadAssets();
		}
				
		// load assets after loading screen loads
		if(loaded)
			assetsLoaded = SceneManager.assets.G();
	}
	
	public void render(AndroidApplication app)
	{
		app.b().f().f();
		app.b().f().i();

		// nothing to draw once the assets are loaded
		if(assetsLoaded && SceneManager.debugMode)
			return;

		// let's draw the loader dialog
        batch.q();
        
        if(loaded)
			batch.r(loadingBackground, 400 - backgroundWidth / 2, 240 - backgroundHeight / 2, backgroundWidth, backgroundHeight);
                
        // loading text
        font.r(batch, (assetsLoaded && !SceneManager.debugMode) ? "Failed Validating Fingerboard HD" : "Loading Fingerboard HD...", 
        		(assetsLoaded && !SceneManager.debugMode) ? 160 : 415 - font.v("Loading Fingerboard HD...", 0, 25).a / 2f, 88);
        
        batch.v();
	}
	
	/**
	 * Runs at most once because of the loaded guard. Its sound slots and files match those
	 * GameScreen.dispose reloads and unloads on small screens.
	 */
	public void loadAssets()
	{
		if(loaded)
			return;
			
		// draw loading screen
		a2.a_2.g.g(this);
    	loadingBackground = new n_2(a2.a_2.h.d("data/loading_screen.jpg"), 4, false);
        backgroundWidth = loadingBackground.w();
        backgroundHeight = loadingBackground.t();

        // unpack header font
        headerFont = new d_2(a2.a_2.h.d("data/fonts/wickedgrit26b.fnt"), 
        		a2.a_2.h.d("data/fonts/wickedgrit26b.png"));
        
        // update fonts
        SceneManager.assets.A(d_2.class, "data/fonts/wickedgrit40w.fnt");
    	SceneManager.assets.A(d_2.class, "data/fonts/wickedgrit.fnt");
    	SceneManager.assets.A(d_2.class, "data/fonts/wickedgrit26w.fnt");

    	// large art
    	SceneManager.assets.A(n_2.class, "data/pause_overlay.png");
    	SceneManager.assets.A(n_2.class, "data/coin.jpg");
    	SceneManager.assets.A(n_2.class, "data/metal.jpg");
    	SceneManager.assets.A(n_2.class, "data/ramp2.jpg");

    	SceneManager.assets.B(SceneManager.dataPath + "tiledmap/map.tmx", q0.b_2.class, 
    			new i0.r_2());

    	// preload small sounds
    	SceneManager.sounds.preloadSound(2, "data/audio/land.ogg");
    	SceneManager.sounds.preloadSound(3, "data/audio/pop.ogg");
    	SceneManager.sounds.preloadSound(4, "data/audio/tick.ogg");
    	SceneManager.sounds.preloadSound(5, "data/audio/railhit.ogg");    
    	SceneManager.sounds.preloadSound(6, "data/audio/grind.ogg");
		SceneManager.sounds.preloadSound(7, "data/audio/ride.ogg");
    	SceneManager.sounds.preloadSound(8, "data/audio/swoop.ogg");
    	SceneManager.sounds.preloadSound(10, "data/audio/coinhit.ogg");
    	
    	// preload 3D models
    	SceneManager.assets.A(o0.g.class, "data/fence.obj");
    	SceneManager.assets.A(o0.g.class, "data/rail.obj");
    	SceneManager.assets.A(o0.g.class, "data/ramp3.obj");
    	SceneManager.assets.A(o0.g.class, "data/half_ramp.obj");
    	SceneManager.assets.A(o0.g.class, "data/coin.obj");
    	
    	((FingerboardHDAndroid) SceneManager.context).reloadAds(false);
    	
    	// loaded is set last, so update and render see it only after everything is queued.
    	loaded = true;
	}
	
	// listener implementation
	@Override
	public void onBackKey(int keyCode)
	{
	}

	@Override
	public boolean onSwipe(int x, int y, int pointer)
	{
		return false;
	}

	@Override
	public boolean onTouchDown(int touchX, int touchY)
	{
		return false;
	}

	@Override
	public boolean onTouchUp(int touchX, int touchY)
	{
		// if user touched the screen, jump to market
        if(loaded)
        	((FingerboardHDAndroid) SceneManager.context).openUrl("market://details?id=com.example.ridebmx.free");
        
        return false;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}
}
