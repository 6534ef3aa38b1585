package skate;

import math.Vector2;
import math.Vector3;

import java.util.ArrayList;

/**
 * The half ramps: mapPoints holds their map points, positions their points on screen, angles
 * their map angles; offsets is kept beside them, one per half ramp.
 */
public final class HalfRamps extends Props
{
	public final ArrayList<Vector3> mapPoints = new ArrayList<Vector3>();
	public final ArrayList<Vector2> offsets = new ArrayList<Vector2>();
	public final ArrayList<Integer> angles = new ArrayList<Integer>();

	HalfRamps()
	{
		super("data/half_ramp.obj");
	}
}
