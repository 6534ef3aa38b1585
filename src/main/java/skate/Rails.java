package skate;

import math.Rect;
import s0.i_2;
import s0.j_2;
import s0.k_2;

import java.util.ArrayList;

/**
 * What a board grinds on, one entry per rail of the map in parallel lists: the outline (the rail's
 * sensor), its map angle, the two ends of its middle line at the rail's height, and the contact
 * point GameScreen keeps up to date while the board is off the rail. hitCount counts the frames in
 * a row that some rail was under the board.
 */
public final class Rails
{
	public final ArrayList<k_2> shapes = new ArrayList<k_2>();
	public final ArrayList<Integer> angles = new ArrayList<Integer>();
	public final ArrayList<i_2> starts = new ArrayList<i_2>();
	public final ArrayList<i_2> ends = new ArrayList<i_2>();
	public final ArrayList<j_2> contacts = new ArrayList<j_2>();
	public int hitCount;

	/**
	 * Adds the rail that PlayScreen has just placed in the group. A rail at 90 runs along ground x,
	 * any other along ground y.
	 */
	public void add(Railings group)
	{
		int last = group.startPoints.size() - 1;
		Rect sensor = group.startPoints.get(last);
		int angle = group.angles.get(last);
		float left = sensor.left(), right = sensor.right(), bottom = sensor.bottom(), top = sensor.top();
		shapes.add(new k_2(new float[] {left, bottom, right, bottom, right, top, left, top}));
		angles.add(angle);
		if(angle == 90)
		{
			starts.add(new i_2(left, (bottom + top) / 2f, group.height));
			ends.add(new i_2(right, (bottom + top) / 2f, group.height));
		}
		else
		{
			starts.add(new i_2((left + right) / 2f, bottom, group.height));
			ends.add(new i_2((left + right) / 2f, top, group.height));
		}
		contacts.add(new j_2(starts.get(last).x, starts.get(last).y));
	}
}
