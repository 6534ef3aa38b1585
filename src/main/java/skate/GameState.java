package skate;

/**
 * One run's state: the board, the map's objects and the numbers the HUD and the game-over screen
 * show. LoadingScreen makes it once the models are loaded; GameScreen resets it when a run starts
 * and updates its layers every frame.
 */
public final class GameState
{
	public Skateboard board;
	public final Ramps ramps = new Ramps();
	public final HalfRamps halfRamps = new HalfRamps();
	public final Railings railings = new Railings();
	public final Fences fences = new Fences();
	public final Coins coins = new Coins();
	public final Rails rails = new Rails();
	public final Layer backLayer = new Layer(this, 0);
	public final Layer objectLayer = new Layer(this, 1);
	public final Layer frontLayer = new Layer(this, 2);

	/** The HUD clock, whole seconds left; -1 while the run has no clock (the tutorial). */
	public int secondsLeft;
	/** Whole seconds until the intro sequence's next task, as GameScreen reads it. */
	public int nextTaskTime;
	/** The run's score: each line the board lands, times the tricks in it. */
	public int combo;
	/** XP earned: the points of each line the board lands. */
	public int xp;
	/** Coins picked up. */
	public int runCoins;

	/** The view's zoom factor (1 to 1.75), the step it moves by and the way it goes next. */
	public float zoom;
	public float zoomStep;
	public int zoomDirection;
	/** The board's height over the ground, added to the view's zoom factor. */
	public float lift;

	/** Degrees to turn the view by this frame, and the heading kept in 0..360. */
	public int steer;
	public int heading;
	/** Nudged by drags while the board grinds. */
	public int angle;
	/** How fast the board moves, in world units per second. */
	public float speed;

	public void reset()
	{
		if(board != null)
			board.map.dispose();
		board = new Skateboard();
		rails.hitCount = 0;
		secondsLeft = -1;
		nextTaskTime = -1;
		combo = 0;
		xp = 0;
		runCoins = 0;
		zoom = 1f;
		zoomStep = 0f;
		zoomDirection = 1;
		lift = 0f;
		steer = 0;
		heading = 0;
		angle = 0;
		speed = 0f;
		board.updateLayout();
	}
}
