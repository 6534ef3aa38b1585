package skate;

import app.game.SceneManager;
import gfx.BatchFrame;
import graphics.Model;
import math.BoundingBox;
import math.Rect;
import math.Vector3;

import java.util.ArrayList;

/**
 * The map objects of one kind, all drawn with one model. The model's bounds give their sizes in
 * world units (width along ground x, depth along ground y, height up); PlayScreen sizes each
 * object's sensor from them and keeps it in startPoints, and endPoints holds the same area stored
 * from its other edge.
 */
public class Props
{
	public final Model model;
	public final BoundingBox modelBounds = new BoundingBox();
	public final float width;
	public final float depth;
	public final float height;
	public final ArrayList<Vector3> positions = new ArrayList<Vector3>();
	public final ArrayList<Rect> startPoints = new ArrayList<Rect>();
	public final ArrayList<Rect> endPoints = new ArrayList<Rect>();

	Props(String path)
	{
		model = SceneManager.assets.get(Model.class, path);
		model.calculateBoundingBox(modelBounds);
		Vector3 size = modelBounds.getDimensions();
		width = size.x;
		depth = size.z;
		height = size.y;
	}

	/**
	 * Draws the model once for each object on screen; PlayScreen marks an object off screen with
	 * the point (0, 0, 0).
	 */
	final void draw(ArrayList<Vector3> shown)
	{
		for(Vector3 point : shown)
			if(point.x != 0 || point.y != 0 || point.z != 0)
				model.render();
	}

	public void render(BatchFrame frame)
	{
		draw(positions);
	}

	/**
	 * The index of the first sensor that the rectangle overlaps, or -1.
	 */
	final int touched(Rect bounds)
	{
		for(int i = 0; i < startPoints.size(); i++)
			if(startPoints.get(i).overlaps(bounds))
				return i;
		return -1;
	}
}
