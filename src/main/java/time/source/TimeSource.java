package time.source;

/**
 * A clock read in milliseconds; WallClock and ElapsedClock differ in what they count from.
 */
public interface TimeSource {
    long now();
}
