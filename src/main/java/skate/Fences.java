package skate;

import gfx.BatchFrame;
import math.Vector3;

import java.util.ArrayList;

/**
 * The fences: positions holds their map points, screenPoints their points on screen, angles their
 * map angles. They get no sensors; physics.Collision sizes each one from the model.
 */
public final class Fences extends Props
{
	public final ArrayList<Vector3> screenPoints = new ArrayList<Vector3>();
	public final ArrayList<Integer> angles = new ArrayList<Integer>();

	Fences()
	{
		super("data/fence.obj");
	}

	@Override
	public void render(BatchFrame frame)
	{
		draw(screenPoints);
	}
}
