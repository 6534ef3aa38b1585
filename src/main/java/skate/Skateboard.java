package skate;

import app.game.PlayerProfile;
import app.game.SceneManager;
import app.screens.GameScreen;
import engine.Core;
import game.screen.PlayScreen;
import gfx.BatchFrame;
import graphics.Model;
import graphics.Texture;
import math.Rect;
import math.Vector3;
import physics.Collision;
import s0.k_2;

/**
 * The board and the rules of riding it. TouchController sets the finger flags, GameScreen starts
 * and ends grinds, PlayScreen moves the view along heading by charge and unprojects the deck into
 * boardBounds and screenBounds.
 * <ul>
 * <li>A finger on a board end pushes it that way for a quarter second; a finger on the end it is
 * heading to brakes it as long. Both fingers on the board ride it up to full speed (charge 8); an
 * untouched board slows down.</li>
 * <li>A finger above or below the middle of the board turns a rolling board; a finger on an end slid up or down
 * pivots it a quarter turn.</li>
 * <li>A trick pops the board for 0.4 to 0.8 s by its power. A spin or flip must turn all the way
 * round before it comes down, or be caught with a tap, else the board bails: it stops and the line
 * is lost.</li>
 * <li>Tricks, air off ramps and grinds add up in score (the line); back on the ground the line goes
 * to the run's score times the tricks in it, and its points to the XP. A board with the +1 Score
 * modifier counts the line one time more toward the score, one with +1 XP one time more toward the
 * XP.</li>
 * <li>A fence the board runs into stops it, unless it is higher than the fence.</li>
 * </ul>
 */
public final class Skateboard
{
	// The deck in world units, and the rates of riding it.
	private static final float LENGTH = 24f;
	private static final float WIDTH = 6f;
	private static final float FULL_SPEED = 8f;
	private static final float PUSH_TIME = 0.25f;
	private static final float PUSH_RATE = 12f;
	private static final float RIDE_RATE = 2f;
	private static final float FRICTION = 0.5f;
	private static final float CARVE_RATE = 90f;

	/** The deck on screen in touch pixels: where fingers hold it, and its hitbox. */
	public final geom.Rect bounds = new geom.Rect();
	/** The middle third of the deck's height: a finger above or below it turns the board. */
	public float minY;
	public float maxY;
	/** The two hit rectangles in world units, as PlayScreen unprojects them. */
	public final Rect boardBounds = new Rect();
	public final Rect screenBounds = new Rect();

	/** The way it travels: angle in degrees, heading as a unit vector. */
	public final Vector3 heading = new Vector3();
	public int angle;
	public int previousAngle;
	/** 0 or 1: which way along its length the board rolls. */
	public int stance;
	/**
	 * The push: direction -1 standing, 0 or 1 the end it rolls from; pushState 1 pushing, -1
	 * braking, 0 neither; pushForce how far the push or brake has gone (0 to 1).
	 */
	public int direction = -1;
	public int lastDirection;
	public int pushSide;
	public int pushState;
	public float pushForce;
	/** Speed 0 to 8, velocity in world units per second (negative rolling the other way). */
	public float charge;
	public float velocity;
	/** How fast the board turns, in degrees per second. */
	public float turnRate;
	public boolean isMoving;
	public boolean isPaused;
	public boolean rolling;

	public boolean pressed;
	public boolean primed;
	public boolean leftPressed;
	public boolean rightPressed;
	/** Both fingers have been put on the board. */
	public boolean bothFingersDown;
	/** The board pivots on its nose or on its tail. */
	public boolean pivotOnNose;
	public boolean pivotOnTail;
	public int tilt;
	public float pendingTurn;
	public float turnInput;

	public boolean jumping;
	public boolean falling;
	public boolean isOllie;
	public boolean isFlipTrick;
	public boolean crashed;
	/** The run's clock has run out. */
	public boolean timeUp;
	/** Set for one frame when a trick comes down. */
	public boolean trickLanded;
	public float height;
	public int level;
	public float spinAngle;

	public boolean grinding;
	public boolean nearRail;
	public boolean railContact;
	public int railLevel;
	public int score;
	public int multiplier = 1;

	/** The board's model, and the chosen board's map it is drawn with. */
	private final Model model = SceneManager.assets.get(Model.class, "data/fingerboard.obj");
	public final Texture map;
	/** The chosen board's modifier: 0 none, 1 +1 XP, 2 +1 score. */
	private final int attribute;

	private float airTime, airClock, peak, spinLeft, spinRate, turnCarry, grindTime;
	private int spinWay, tricks, lastPushState;
	private boolean trick, wasPressed, wasGrinding;

	/**
	 * The board the player chose: the chosen custom slot's map while isCustomBoard is set, else the
	 * saved standard board's image and its modifier.
	 */
	public Skateboard()
	{
		PlayerProfile profile = SceneManager.playerProfile;
		boolean custom = profile.getBoolean("isCustomBoard", false);
		String path = custom ? profile.getString("customBoard" + profile.getInt(0, "customBoardIndex"),
				"data/skateboard_map_template.jpg") : SceneManager.dataPath + profile.getString("board", "skateboard_style1.jpg");
		map = new Texture(path.contains("data/") ? Core.files.internal(path) : Core.files.local(path), 0, false);
		attribute = custom ? 0 : profile.getInt(0, "boardAttribute");
	}

	public void update(float delta)
	{
		GameState state = GameScreen.gameState;
		trickLanded = false;
		if(pressed && !wasPressed)
			bothFingersDown = true;
		wasPressed = pressed;

		// speed
		if(pushState == -1 && lastPushState != -1)
			pushForce = 0f;
		if(pushState != 0)
		{
			if(pushState == 1)
				crashed = false;
			pushForce += delta / PUSH_TIME;
			charge += pushState * PUSH_RATE * delta;
			if(pushForce >= 1f)
				pushState = 0;
		}
		lastPushState = pushState;
		if(pressed && !jumping)
		{
			crashed = false;
			if(direction == -1)
				direction = lastDirection;
			charge += RIDE_RATE * delta;
		}
		else if(pushState == 0 && !jumping && !grinding)
			charge -= FRICTION * delta;
		charge = Math.max(0f, Math.min(FULL_SPEED, charge));
		if(charge == 0f && !jumping)
			direction = -1;

		// turning; a grind turns the view along the rail instead
		turnRate = 0f;
		float turn = 0f;
		if(grinding)
		{
			int along = Math.floorMod(180 - angle + (stance != 0 ? 180 : 0), 360);
			state.steer = Math.max(-10, Math.min(10, Math.floorMod(along - state.heading + 180, 360) - 180));
		}
		else
		{
			if(pendingTurn != 0f && !jumping)
			{
				turn = Math.signum(pendingTurn) * Math.min(Math.abs(pendingTurn), Math.abs(turnInput) * delta);
				pendingTurn -= turn;
				turnRate = Math.abs(turnInput);
				if(pendingTurn == 0f)
				{
					pivotOnNose = false;
					pivotOnTail = false;
				}
			}
			else if(tilt != 0 && charge > 0f && !jumping)
			{
				turn = -tilt * CARVE_RATE * delta;
				turnRate = CARVE_RATE;
			}
			turnCarry += turn;
			state.steer = (int) turnCarry;
			turnCarry -= state.steer;
			angle = Math.floorMod(180 - state.heading + (stance != 0 ? 180 : 0), 360);
			heading.set((float) Math.cos(Math.toRadians(angle)), (float) Math.sin(Math.toRadians(angle)), 0f);
		}

		// fences
		isMoving = charge > 0f;
		if(isMoving && (Collision.overlaps(boardBounds) || Collision.overlaps(screenBounds)))
		{
			if(jumping)
				bail();
			charge = 0f;
			pushState = 0;
			direction = -1;
			isMoving = false;
			SceneManager.sounds.playSound(2, 0.5f);
		}
		state.speed = isMoving && delta > 0f ? charge * (delta + 0.06f) / delta : 0f;
		velocity = stance == 0 ? state.speed : -state.speed;

		// air
		if(jumping)
		{
			airClock += delta;
			if(spinLeft > 0f)
			{
				float step = Math.min(spinLeft, spinRate * delta);
				spinLeft -= step;
				spinAngle = (spinAngle + spinWay * step + 360f) % 360f;
				if(spinLeft == 0f)
					catchBoard();
			}
			float t = Math.min(1f, airClock / airTime);
			height = peak * 4f * t * (1f - t);
			falling = t > 0.5f;
			if(t >= 1f || grinding)
				land();
		}

		// grinding: every tenth of a second on the rail scores the multiplier, which rises by one
		// each second
		if(grinding)
		{
			if(!wasGrinding)
			{
				grindTime = 0f;
				tricks++;
				isPaused = true;
			}
			int before = (int) (grindTime * 10f);
			grindTime += delta;
			multiplier = 1 + (int) grindTime;
			score += multiplier * ((int) (grindTime * 10f) - before);
			height = railLevel;
		}
		wasGrinding = grinding;
		level = (int) height;
		state.lift = height / 10f;

		// back on the ground the line is landed
		if(!jumping && !grinding && score > 0)
		{
			state.combo += score * (Math.max(1, tricks) + (attribute == 2 ? 1 : 0));
			state.xp += score * (attribute == 1 ? 2 : 1);
			score = 0;
			tricks = 0;
		}
		rolling = isMoving && !jumping && !grinding;
		primed = pressed && !jumping;
		updateLayout();
	}

	/** Places the deck at the centre of the screen, as large as the view's zoom shows it. */
	public void updateLayout()
	{
		PlayScreen play = GameScreen.playScreen;
		float zoom = play.zoomY * (GameScreen.gameState.zoom + GameScreen.gameState.lift);
		float screenWidth = Core.graphics.getWidth(), screenHeight = Core.graphics.getHeight();
		bounds.width = LENGTH / (zoom * play.camera.viewportWidth) * screenWidth;
		bounds.height = WIDTH / (zoom * play.camera.viewportHeight) * screenHeight;
		bounds.x = (screenWidth - bounds.width) / 2f;
		bounds.y = (screenHeight - bounds.height) / 2f;
		minY = bounds.y + bounds.height / 3f;
		maxY = bounds.y + bounds.height * 2f / 3f;
	}

	/** Draws the board's model with the chosen board's map, as Props draw theirs. */
	public void draw(BatchFrame frame)
	{
		map.bind();
		model.render();
	}

	/**
	 * Which rails the board touches: nearRail while the board touches one and is coming down on it
	 * or grinding, and railLevel the height of the rail.
	 */
	public void resolveRail(Rect inBounds, Rect onScreen)
	{
		Rails rails = GameScreen.gameState.rails;
		boolean touching = false;
		for(int i = 0; i < rails.shapes.size(); i++)
		{
			k_2 shape = rails.shapes.get(i);
			Rect outline = shape.getBoundingRectangle();
			if(!shape.d() && (outline.overlaps(inBounds) || outline.overlaps(onScreen)))
			{
				touching = true;
				railLevel = (int) rails.starts.get(i).z;
			}
		}
		nearRail = touching && (falling || grinding);
	}

	/**
	 * Starts a pivot of a quarter turn, counterclockwise or not, taking duration milliseconds; a
	 * finger on the right side pivots on the nose, else on the tail.
	 */
	public void setSpin(boolean counterclockwise, int duration, boolean rightSide)
	{
		if(pendingTurn == 0f)
		{
			pendingTurn = counterclockwise ? 90f : -90f;
			turnInput = pendingTurn * 1000f / duration;
		}
		pivotOnNose = rightSide;
		pivotOnTail = !rightSide;
	}

	/** A tap in the air stops the board turning, so it comes down clean. */
	public void catchBoard()
	{
		spinLeft = 0f;
		spinAngle = 0f;
		isFlipTrick = false;
	}

	/** The board rolls the other way along its length. */
	public void switchDirection()
	{
		stance = 1 - stance;
	}

	/** A trick leaves the rail. */
	public void leaveGrind()
	{
		grinding = false;
		SceneManager.sounds.stop(6);
	}

	/** The board runs off the rail and drops to the ground. */
	public void stopGrind()
	{
		leaveGrind();
		height = 0f;
		SceneManager.sounds.playSound(2, 0.3f);
	}

	/** An ollie, or a nollie (forward, popped from the nose, worth more). */
	public void startOllie(boolean forward, float power)
	{
		pop(power);
		isOllie = true;
		addTrick(forward ? 15 : 10);
		trick = true;
	}

	/** A half turn of the board under the rider, forward or back. */
	public void startSpin(boolean forward, float power)
	{
		pop(power);
		spin(180f, 0.4f, forward);
		addTrick(20);
		trick = true;
	}

	/** A full turn of the board about its length. */
	public void startFlip(float power)
	{
		pop(power);
		isFlipTrick = true;
		spin(360f, 0.5f, true);
		addTrick(30);
		trick = true;
	}

	/**
	 * A ramp the board rolls onto lifts it by the ramp's height and its speed; a half ramp also
	 * sends it back the way it came.
	 */
	void launch(float rampHeight, int points, boolean back)
	{
		pop(charge * 10f / FULL_SPEED);
		peak = rampHeight * (1f + charge / FULL_SPEED);
		addTrick(points);
		if(back)
		{
			switchDirection();
			lastDirection = 1 - lastDirection;
			if(direction != -1)
				direction = 1 - direction;
		}
	}

	/** Leaves the ground, 0.4 to 0.8 s and 1 to 4 units high by power (0 to 10). */
	private void pop(float power)
	{
		// A combo's spin and ollie share one jump.
		if(jumping)
			return;
		jumping = true;
		falling = false;
		airClock = 0f;
		airTime = 0.4f + 0.04f * power;
		peak = 1f + 0.3f * power;
		isOllie = false;
		trick = false;
		catchBoard();
	}

	private void spin(float degrees, float seconds, boolean forward)
	{
		spinLeft = degrees;
		spinRate = degrees / seconds;
		spinWay = forward ? 1 : -1;
	}

	private void addTrick(int points)
	{
		score += points;
		tricks++;
	}

	/** Back down, on the ground or on the rail GameScreen has put it on. */
	private void land()
	{
		jumping = false;
		falling = false;
		trickLanded = trick;
		trick = false;
		if(spinLeft > 0f)
			bail();
		catchBoard();
		isOllie = false;
		if(!grinding)
			height = 0f;
		SceneManager.sounds.playSound(2, 0.5f);
	}

	/** The board is thrown off: it stops and the line is lost. */
	private void bail()
	{
		crashed = true;
		score = 0;
		tricks = 0;
		charge = 0f;
		pushState = 0;
		direction = -1;
		if(grinding)
			leaveGrind();
	}
}
