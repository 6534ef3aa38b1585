package skate;

import math.Vector3;

import java.util.ArrayList;

/**
 * The coins of this run: mapPoints holds their map points and positions their points on screen. A
 * coin the board passes over is taken away from every list.
 */
public final class Coins extends Props
{
	public final ArrayList<Vector3> mapPoints = new ArrayList<Vector3>();

	Coins()
	{
		super("data/coin.obj");
	}

	final void remove(int index)
	{
		mapPoints.remove(index);
		positions.remove(index);
		startPoints.remove(index);
		endPoints.remove(index);
	}
}
