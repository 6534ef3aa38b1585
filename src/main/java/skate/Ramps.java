package skate;

import math.Vector2;

import java.util.ArrayList;

/**
 * The ramps: mapPoints are their map points, positions their points on screen, angles their map
 * angles; results is kept beside them, one per ramp.
 */
public final class Ramps extends Props
{
	public final ArrayList<Vector2> mapPoints = new ArrayList<Vector2>();
	public final ArrayList<Vector2> results = new ArrayList<Vector2>();
	public final ArrayList<Integer> angles = new ArrayList<Integer>();

	Ramps()
	{
		super("data/ramp3.obj");
	}
}
