package graphics;

/**
 * The eight wheel colour swatches of the custom board screen, left to right, as 0xRRGGBB.
 */
public enum WheelColor {
    FIRST(0xF2F2F2),
    SECOND(0x202020),
    THIRD(0xD8262B),
    FOURTH(0xF28C1E),
    FIFTH(0xF4D62A),
    SIXTH(0x3BB54A),
    SEVENTH(0x2B6FD6),
    EIGHTH(0x8A3FC2);

    public final int rgb;

    WheelColor(int rgb) {
        this.rgb = rgb;
    }
}
