/*
 * Shows a two-phase splash: phase 0 fades one logo in and out, and phase 1 fades in the game logo,
 * then waits to finish. update moves a counter one step per tick of more than 30 ms, 0 to 10 for a
 * fade-in and down to -4 for a fade-out, and queues menu assets at fixed counter values. render
 * turns the counter into a grey tint on the batch. The screen finishes in phase 1 once assetsReady
 * holds and the check on app passes.
 */
package app.screens;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;
import app.game.SceneManager;
import o0.n_2;
import p0.d_2;
import p0.f_2;

public final class IntroScreen implements InputScreen
{
	boolean finished = false;
	
	private boolean menuLoadRequested;
	private boolean assetsReady;
	private boolean modelQueued;
	private float elapsed;
	/**
	 * 0 while the first logo shows, 1 for the game logo.
	 */
	private byte phase;
	/**
	 * 1 while counting up, -1 while counting down.
	 */
	private byte step;
	/**
	 * Brightness in tenths; values outside 0 to 10 leave the tint unchanged.
	 */
	private int counter;
	private final f_2 batch;
	private d_2 font;
	private n_2 logo;
	private n_2 rebelLogo;
	
	public IntroScreen()
	{
		Matrix4 matrix = new Matrix4();
		
		phase = 0;
		step = 1;
		counter = 0;
		
		// screen specific rendering
		batch = new f_2();
		
		// pre-load the logo and font
		SceneManager.assets.A(n_2.class, "data/logo.png");
		SceneManager.assets.A(d_2.class, "data/fonts/wickedgrit24w.fnt");
		SceneManager.assets.s();
		
		logo = SceneManager.assets.t(n_2.class, "data/logo.png");
		rebelLogo = new n_2(a2.a_2.h.d("data/zalvonor_logo.png"), 0, false);
		rebelLogo.A(2, 2);
		// Draw coordinates assume an 800 by 480 space, so x 400 is the centre.
		matrix.g(0.0f, 0.0f, 800.0f, 480.0f);
		batch.z(matrix);
		
		// unpack font
		font = SceneManager.assets.t(d_2.class, "data/fonts/wickedgrit24w.fnt");

		// Sound slots 0, 1 and 9; GameScreen plays slot 0 when leaving pause.
		SceneManager.sounds.preloadSound(0, "data/audio/tap.ogg");
    	SceneManager.sounds.preloadSound(1, "data/audio/tap2.ogg");
    	SceneManager.sounds.preloadSound(9, "data/audio/cash_in.ogg");
    	
    	// post analytics use of this screen
		((FingerboardHDAndroid) SceneManager.context).trackScreen("Intro");
	}
	
	@Override
	public void dispose()
	{
		batch.a();
		rebelLogo.a();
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
		return finished;
	}

	@Override
	public void update(AndroidApplication app)
	{
		if(finished)
			return;
			
		// check whether queued assets are loaded
		assetsReady = SceneManager.assets.G();
		
		// The model is queued one frame after menuLoadRequested is set, and modelQueued gates the
		// fade-out.
		if(menuLoadRequested && !modelQueued)
		{
			SceneManager.assets.A(o0.g.class, "data/fingerboard.obj");
			modelQueued = true;
		}
		else if(phase == 1 && assetsReady && app.c().b())
			finished = true;
		
		// fade in/out w/timers
		elapsed += app.b().c() * 1000;
		// elapsed counts milliseconds, so a full 10-step fade-in takes a little over 300 ms.
		if(elapsed > 30)
		{
			if(step == 1 && counter < 10) // fade in logo
			{
				// On the second tick of phase 0 the menu fonts and art are queued.
				if(phase == 0 && counter == 1)
				{
					// update fonts
					SceneManager.assets.A(d_2.class, "data/fonts/wickedgrit32p.fnt");

					SceneManager.assets.A(n_2.class, SceneManager.dataPath + "buttons.png");
					SceneManager.assets.A(n_2.class, SceneManager.dataPath + "customboardassets.png");
					SceneManager.assets.A(n_2.class, SceneManager.dataPath + "directions_ride.jpg");
					SceneManager.assets.A(n_2.class, SceneManager.dataPath + "selectboardbg.jpg");
					SceneManager.assets.A(n_2.class, SceneManager.dataPath + "menubg.jpg");
				}

				counter++;
			}
			else if(step == 1 && counter == 10)
			{
				if(!menuLoadRequested)
				{
				    menuLoadRequested = true;
				}
				
				if(modelQueued && assetsReady) // wait for assets in fade out
				{
					menuLoadRequested = false;
					step = -1;
				}
			}
			else if(phase == 0 && step == -1 && counter > -4)
			{
			    if(counter == 10)
			    {
			        SceneManager.assets.A(n_2.class, SceneManager.dataPath + "boardpromptbg.jpg");
			        SceneManager.assets.A(n_2.class, SceneManager.dataPath + "finger_board.png");
			    }
			    
				counter--;
			}
			else if(phase == 0) // move to next phase
			{
				phase++;
				step = 1;
			}
			
			elapsed = 0.f;
		}
	}

	@Override
	public void render(AndroidApplication app)
	{
		if(finished)
			return;
			
		app.b().f().f();
		app.b().f().i();
		
		batch.q();

		// fade in current logo
		if(counter >= 0 && counter <= 10)
		{
			// For example, counter 5 gives 0.5 on each colour channel.
			final float opacity = counter / 10f;
			batch.y(opacity, opacity, opacity, 1);
		}

		if(phase == 0)
			batch.t(rebelLogo, 135, -120, 800, 480, 0, 0, 1536, 1024);
		else if(phase == 1)
			batch.t(logo, 140, -110, 800, 480, 0, 0, 1536, 1024);

		// draw start prompt when ready
		if(modelQueued && phase == 1 && counter >= 10 && assetsReady)
		{
			// The prompt is centred on x 415 by subtracting half its measured width.
			font.r(batch, "Touch screen to start!", 415 - font.v("Touch screen to start!", 0, 22).a / 2f, 128);
		}
		
		batch.v();
	}
}
