package skate;

import math.Vector2;
import math.Vector3;

import java.util.ArrayList;

/**
 * The rails as drawn: mapPoints holds their map points, positions their points on screen, angles
 * their map angles (90 runs along ground x, any other along ground y); shadowPoints is kept beside
 * them, one per rail. What a board grinds on is in Rails.
 */
public final class Railings extends Props
{
	public final ArrayList<Vector3> mapPoints = new ArrayList<Vector3>();
	public final ArrayList<Vector2> shadowPoints = new ArrayList<Vector2>();
	public final ArrayList<Integer> angles = new ArrayList<Integer>();

	Railings()
	{
		super("data/rail.obj");
	}
}
