/*
 * Runs one play session on shared static state: the constructor resets gameState, places objects
 * and spawns coins, and in normal play builds an intro task sequence that is not started yet. Each
 * update advances the tutorial stages, tests the board against every rail to start or end a grind,
 * then updates the layers, the board and the physics. While fading out, the zoom grows each frame
 * until it reaches 1.75 and the screen reports done. gameState and playScreen must be assigned
 * before construction, as LoadingScreen.isDone does, and render must run once before the intro
 * sequence resumes.
 */
package app.screens;

import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;
import app.game.SceneManager;
import game.screen.PlayScreen;
import game.touch.TouchController;
import game.touch.TouchInput;
import skate.GameState;
import skate.Rails;
import tutorial.TutorialProgress;
import tasks.Task;
import tasks.TaskSequence;
import physics.Collision;
import s0.j_2;

public final class GameScreen implements InputScreen
{
	/**
	 * Shared by every instance; the constructor calls reset on it at once, so it must already be
	 * set.
	 */
	public static GameState gameState;
	public static boolean tutorialMode;
	public static boolean demoMode;
	public static boolean fadingOut;
	public static boolean paused;
	public static int exitResult;
	public static PlayScreen playScreen;
	/**
	 * Set once the fade-out zoom reaches 1.75; from then on isDone reports true and update and
	 * render return at once.
	 */
	public static boolean finished = false;
	public static TutorialProgress tutorial;
	/**
	 * Static, so it outlives an instance; in tutorial or demo mode the constructor starts whatever
	 * sequence is still stored here.
	 */
	public static TaskSequence introSequence;
	public static final TouchController inputState = new TouchController();
	public static final TouchInput gestureState = new TouchInput();
	/**
	 * Becomes true after the first render, and update waits for it before resuming the intro
	 * sequence.
	 */
	private boolean loaded;
	private boolean sequenceStarted;
	/**
	 * Given as both callbacks of the stage 0 welcome dialog.
	 */
	final Task tutorialListener = new StateTask(this, 2);
	private TaskSequence tutorialSequence;
	/**
	 * Cleared by pause and set by resume and the constructor; while false, update and render do
	 * nothing.
	 */
	private boolean active;

	@Override
	public void pause()
	{
		active = false;
		paused = true;
		
		if(introSequence != null)
			introSequence.pause();
			
		SceneManager.sounds.setVolume(7, SceneManager.sounds.rideVolume);
		SceneManager.sounds.setVolume(6, SceneManager.sounds.grindVolume);
	}
	
	@Override
	public void resume()
	{
		// Only reactivates frames; paused stays true, so play stays halted until togglePause flips
		// it.
		active = true;	
	}

	@Override public boolean isDone() 
	{
		return finished;
	}
	
	final void unloadAsset(String filename)
	{
		if(SceneManager.assets.z(filename))
			SceneManager.assets.F(filename);
	}

    public GameScreen()
    {
		// Reset comes first so placement and coin spawning start from fresh state.
		gameState.reset();
		playScreen.placeRandomly();
		playScreen.spawnCoins();

		// sequence timer to handle all the tutorial events
		if(tutorialMode && !SceneManager.playerProfile.getBoolean("tutorialCompleted", false))
		{
			tutorial = new TutorialProgress();
			tutorialSequence = new TaskSequence();
		}

		// These flags are static, so each new session must clear values left by the previous one.
		exitResult = 0;
		finished = false;		
		fadingOut = false;
		paused = false;
		active = true;
		
		a2.a_2.g.g(inputState);
		inputState.pointerCount = 0;
		inputState.uncountedTouches = 0;

		// In normal play the sequence is built here but started only by update, after the first
		// frame renders.
		if(!tutorialMode && !demoMode)
		{
			// intro sequence, the trick hint only when sound is enabled
			GameScreen.introSequence = new TaskSequence();
			introSequence.add(new TutorialStepTask(this, 0), 91.0f, 0.0f, 0);
			if(SceneManager.sounds.soundEnabled)
				introSequence.add(new TutorialTrickTask(this, 0), 81.0f, 1.0f, 9);
		}
		else
			if(introSequence != null)
				introSequence.start();

		((FingerboardHDAndroid) SceneManager.context).scheduleBannerLayout(RelativeLayout.CENTER_HORIZONTAL, true);
		
		// post analytics use of this screen
		((FingerboardHDAndroid) SceneManager.context).trackScreen("GameScreen");
    }
    
    @Override
	public void dispose()
	{
		// The static reference is cleared so a later LoadingScreen can install a new PlayScreen.
		if(playScreen != null)
		{
			playScreen.dispose();
			playScreen = null;
		}

    	// On small screens this reloads the sound slots 2 to 8 and 10 that LoadingScreen preloads
    	// and unloads the models, textures and map it queued.
    	if(SceneManager.smallScreen)
        {
	    	// reload small sounds
	    	SceneManager.sounds.loadSound(2, "data/audio/land.ogg");
	    	SceneManager.sounds.loadSound(3, "data/audio/pop.ogg");
	    	SceneManager.sounds.loadSound(4, "data/audio/tick.ogg");
	    	SceneManager.sounds.loadSound(5, "data/audio/railhit.ogg");    
	    	SceneManager.sounds.loadSound(6, "data/audio/grind.ogg");
			SceneManager.sounds.loadSound(7, "data/audio/ride.ogg");
	    	SceneManager.sounds.loadSound(8, "data/audio/swoop.ogg");
	    	SceneManager.sounds.loadSound(10, "data/audio/coinhit.ogg");
	    	
	    	// unload models
	    	unloadAsset("data/fence.obj");
	    	unloadAsset("data/rail.obj");
	    	unloadAsset("data/ramp3.obj");
	    	unloadAsset("data/half_ramp.obj");
	    	
	    	// unload remaining game assets
	    	unloadAsset("data/coin.obj");
	    	unloadAsset("data/pause_overlay.png");
	    	unloadAsset("data/coin.jpg");
	    	unloadAsset("data/metal.jpg");
	    	unloadAsset("data/ramp2.jpg");
	    	unloadAsset(SceneManager.dataPath + "tiledmap/map.tmx");
        }
	}
	
    /**
     * The tap sound plays only when leaving pause, because the check runs before the flag flips;
     * loop volumes are set only when entering pause.
     */
    public final static void togglePause()
	{
		if(paused)
			SceneManager.sounds.playSound(0, 0.5f);
		
		paused = !paused;
		
		if(paused)
		{
			SceneManager.sounds.setVolume(7, SceneManager.sounds.rideVolume);
			SceneManager.sounds.setVolume(6, SceneManager.sounds.grindVolume);
		}
		
		// With no intro sequence only the flag changes; otherwise the sequence pauses and resumes
		// along with the game.
		if(introSequence == null)
			return;
			
		if(paused)
			introSequence.pause();
		else
			introSequence.resume();
	}
	
	@Override
    public void update(AndroidApplication app)
	{
		if(!active || finished)
			return;
			
		if(!fadingOut && !paused)
		{
			if(tutorialMode && tutorial != null)
			{
				// The conditions for stages 1 to 3 hold over many frames. Each stage queues its
				// follow-up only while tutorialSequence.tasks.size is 0, so it is not queued again
				// every frame.
				switch(tutorial.stage)
				{
					case 0:
						MessageDialog.showWithCallbacks("Welcome to the tutorial!", "Let's begin by placing both fingers on the board to get going!", 
								tutorialListener, tutorialListener);
						break;
					case 1:
						// Charge must equal exactly 8 while both fingers are down.
						if(gameState.board.bothFingersDown && gameState.board.charge == 8)
						{
							if(tutorialSequence.tasks.size == 0)
								tutorialSequence.add(new TutorialStepTask(this, 1), 2.0f, 0.0f, 0);
						}
						break;
					case 2:
						if((gameState.board.pivotOnNose || gameState.board.pivotOnTail) && gameState.board.turnRate != 0)
						{
							if(tutorialSequence.tasks.size == 0)
								tutorialSequence.add(new TutorialTrickTask(this, 1), 3.0f, 0.0f, 0);
						}
						break;
					case 3:
						if(gameState.board.trickLanded)
						{
							if(tutorialSequence.tasks.size == 0)
								tutorialSequence.add(new TutorialStepTask(this, 2), 2.0f, 0.0f, 0);
						}
						break;
				}
			}

			float delta = app.b().c();
			
			// expose the time of the next queued intro task to the game state
			if(introSequence != null && introSequence.tasks.size > 0)
				gameState.nextTaskTime = (int) introSequence.tasks.get(0).time;
			
			// Back and object layers update before the rail test; the front layer and board update
			// after it, using the grind state it sets.
			gameState.backLayer.update();
			gameState.objectLayer.update();
			
			Rails rails = gameState.rails;
			int hits = 0;
			for(int index = 0; index < rails.shapes.size(); index++)
			{
				if(!rails.shapes.get(index).d())
				{
					// A board whose velocity is zero never counts as on a rail.
					if(gameState.board.velocity != 0.0f && Collision.isOnRail(rails.angles.get(index), 
							rails.starts.get(index), rails.ends.get(index), true, false))
					{
						// hits counts rail contacts this frame, while hitCount accumulates across
						// frames until the board leaves all rails.
						hits++;
						rails.hitCount++;
						
						// The level test allows a difference of at most 1: level 3 against rail
						// level 2 starts a grind, level 4 does not.
						if(!gameState.board.grinding && !gameState.board.crashed && gameState.board.nearRail 
								&& Math.abs(gameState.board.level - gameState.board.railLevel) < 2)
						{
							// start grinding
							gameState.board.grinding = true;
							// Each grind start adds 15 points and resets the multiplier to 1.
							gameState.board.score += 15;
							gameState.board.multiplier = 1;
							SceneManager.sounds.playSound(5, gameState.board.nearRail ? 0.5f : 0.2f);
							SceneManager.sounds.loopSound(6, 0.2f);
							gameState.board.rolling = false;
							gameState.board.previousAngle = gameState.board.angle;
							
							// snap the board to the rail direction
							int railAngle = rails.angles.get(index);
							int vertical = 90;
							int horizontal = 180;
							if(railAngle == 90)
							{
								int heading = gameState.heading;
								if(heading >= 90 && heading <= 270)
								{
									if(gameState.board.stance == 0)
										horizontal = 0;
									gameState.board.angle = horizontal;
								}
								else
								{
									if(gameState.board.stance != 0)
										horizontal = 0;
									gameState.board.angle = horizontal;
								}
							}
							else
							{
								int heading = gameState.heading;
								if(heading >= 180 && heading <= 360)
								{
									if(gameState.board.stance == 0)
										vertical = 270;
									gameState.board.angle = vertical;
								}
								else
								{
									if(gameState.board.stance != 0)
										vertical = 270;
									gameState.board.angle = vertical;
								}
							}
							
							// Heading is the unit vector of the snapped angle, e.g. 180 gives
							// (-1, 0) up to float rounding.
							gameState.board.heading.x = (float) Math.cos(Math.toRadians(gameState.board.angle));
							gameState.board.heading.y = (float) Math.sin(Math.toRadians(gameState.board.angle));
						}
					}
					else
					{
						// While the board is not on this rail, its stored contact is refreshed
						// with the point Collision.railPoint computes.
						j_2 contact = rails.contacts.get(index);
						j_2 point = Collision.railPoint(rails.angles.get(index), 
								rails.starts.get(index), rails.ends.get(index));
						contact.a = point.a;
						contact.b = point.b;
					}
				}
			}
			
			// left all rails
			if(hits == 0 && rails.hitCount != 0)
			{
				// hitCount is zeroed so this block runs only on the frame the board leaves its
				// last rail.
				if(gameState.board.grinding)
					gameState.board.stopGrind();
				gameState.board.railContact = false;
				rails.hitCount = 0;
			}
			
			gameState.frontLayer.update();
			gameState.board.update(delta);
		}
		else if(fadingOut)
		{
			// The zoom grows by 0.05 per frame even while paused; starting from 1.0 it needs about
			// 15 frames to reach 1.75.
			if(gameState.zoom >= 1.75)
			{
				finished = true;
				return; // don't update physics here since we're exiting the screen
			}
			
			gameState.zoom += 0.05f;
		}

		// Physics also runs during the fade-out but is skipped while paused.
		if(!paused)
			playScreen.updatePhysics(app.b().c());

		// wait until the first frame of the game renders to start the tutorial
		if(introSequence != null && !sequenceStarted && loaded)
		{
			introSequence.resume();
			sequenceStarted = true;
		}
	}
	
    @Override
	public void render(AndroidApplication app)
	{
		if(!active || finished)
			return;
			
    	// Setting loaded after the first draw lets update start the intro sequence only once
    	// something is on screen.
    	playScreen.render(app);

		if(!loaded)
			loaded = true;
    }
    
    /**
     * Clears pointer counts and the board's finger-driven flags, so the bothFingersDown and pivot
     * tests in tutorial stages 1 and 2 start out false.
     */
    static void reset()
	{
		inputState.pointerCount = 0;
		inputState.uncountedTouches = 0;
		gameState.board.turnInput = 0;
		gameState.board.pivotOnTail = false;
		gameState.board.pivotOnNose = false;
		gameState.board.bothFingersDown = false;
	}
}
