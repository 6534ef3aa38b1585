package game.touch;

/**
 * The pressed look of the two HUD corner buttons that does not come from a touch: PlayScreen draws
 * the zoom button pressed while held, and the pause button while dragging, besides when
 * TouchController's own flags are set.
 */
public final class TouchInput {

    public boolean held;

    public boolean dragging;
}
