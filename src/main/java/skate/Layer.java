package skate;

import app.game.SceneManager;

/**
 * One part of the run that GameScreen updates every frame, by kind: 0 the clock, 1 the map objects
 * under the board (coins, ramps, half ramps), 2 the ride sound.
 */
public final class Layer
{
	private final GameState state;
	private final int kind;
	// The ramp and half ramp under the board last frame, -1 for none, so each lifts it once.
	private int ramp = -1;
	private int halfRamp = -1;

	Layer(GameState state, int kind)
	{
		this.state = state;
		this.kind = kind;
	}

	public void update()
	{
		Skateboard board = state.board;
		switch(kind)
		{
			case 0:
				// The clock shows the seconds until the intro sequence's next task, the end of the run.
				state.secondsLeft = state.nextTaskTime;
				if(state.secondsLeft == 0)
					board.timeUp = true;
				break;
			case 1:
				// A coin under the board is picked up and taken away.
				for(int coin = under(state.coins, board); coin >= 0; coin = under(state.coins, board))
				{
					state.runCoins++;
					state.coins.remove(coin);
					SceneManager.sounds.playSound(10, 0.5f);
				}
				// A ramp the board rolls onto lifts it; a half ramp lifts it and sends it back.
				boolean rolling = board.isMoving && !board.jumping && !board.grinding;
				int under = under(state.ramps, board);
				if(rolling && under >= 0 && under != ramp)
					board.launch(state.ramps.height, 10, false);
				ramp = under;
				under = under(state.halfRamps, board);
				if(rolling && under >= 0 && under != halfRamp)
					board.launch(state.halfRamps.height, 15, true);
				halfRamp = under;
				break;
			default:
				// The ride loop is as loud as the board is fast, and silent off the ground.
				SceneManager.sounds.setVolume(7, board.rolling ? board.charge / 16f : 0f);
				break;
		}
	}

	private static int under(Props props, Skateboard board)
	{
		int index = props.touched(board.boardBounds);
		return index >= 0 ? index : props.touched(board.screenBounds);
	}
}
