package physics;

import app.screens.GameScreen;
import math.Rect;
import s0.i_2;
import s0.j_2;
import skate.Fences;
import skate.Skateboard;

/**
 * The board against rails and fences, in world units. The board's two hit rectangles are the ones
 * PlayScreen unprojects from its place on screen (boardBounds and screenBounds).
 */
public final class Collision
{
	private static final Rect fence = new Rect();

	/**
	 * The point of the rail's middle line nearest the centre of the board; a rail at 90 runs along
	 * ground x, any other along ground y.
	 */
	public static j_2 railPoint(int angle, i_2 start, i_2 end)
	{
		Rect bounds = GameScreen.gameState.board.boardBounds;
		float x = bounds.x + bounds.width / 2f;
		float y = bounds.y + bounds.height / 2f;
		if(angle == 90)
			return new j_2(Math.max(Math.min(start.x, end.x), Math.min(x, Math.max(start.x, end.x))), start.y);
		return new j_2(start.x, Math.max(Math.min(start.y, end.y), Math.min(y, Math.max(start.y, end.y))));
	}

	/**
	 * Whether the rail runs under the board: its nearest point lies in boardBounds (when inBounds
	 * is set) or in screenBounds (when onScreen is set).
	 */
	public static boolean isOnRail(int angle, i_2 start, i_2 end, boolean inBounds, boolean onScreen)
	{
		j_2 point = railPoint(angle, start, end);
		Skateboard board = GameScreen.gameState.board;
		return (inBounds && board.boardBounds.contains(point.a, point.b))
				|| (onScreen && board.screenBounds.contains(point.a, point.b));
	}

	/**
	 * Whether the rectangle runs into a fence: it overlaps one that stands higher than the board,
	 * and the board heads toward the fence's line. A board turned away can roll off again. A fence
	 * at angle 0 lies along ground x, any other along ground y.
	 */
	public static boolean overlaps(Rect bounds)
	{
		Fences fences = GameScreen.gameState.fences;
		Skateboard board = GameScreen.gameState.board;
		if(board.height >= fences.height)
			return false;
		for(int i = 0; i < fences.positions.size(); i++)
		{
			boolean along = fences.angles.get(i) == 0;
			float width = along ? fences.width : fences.depth;
			float depth = along ? fences.depth : fences.width;
			float x = fences.positions.get(i).x, y = fences.positions.get(i).y;
			fence.set(x - width / 2f, y - depth / 2f, width, depth);
			if(!fence.overlaps(bounds))
				continue;
			float toward = along ? (y - (bounds.y + bounds.height / 2f)) * board.heading.y
					: (x - (bounds.x + bounds.width / 2f)) * board.heading.x;
			if(toward > 0)
				return true;
		}
		return false;
	}
}
