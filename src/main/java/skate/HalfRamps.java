package skate;

import math.Vector2;
import math.Vector3;

import java.util.ArrayList;

/**
 * The half ramps: angles holds their map points, positions their points on screen, directions
 * their map angles; offsets is kept beside them, one per half ramp.
 */
public final class HalfRamps extends Props
{
	public final ArrayList<Vector3> angles = new ArrayList<Vector3>();
	public final ArrayList<Vector2> offsets = new ArrayList<Vector2>();
	public final ArrayList<Integer> directions = new ArrayList<Integer>();

	HalfRamps()
	{
		super("data/half_ramp.obj");
	}
}
