package com.blogspot.solveno.repetidordevoz;

public class ShortUtils {
    /**
     * Swaps the two bytes of a 16-bit value, converting between little-endian and big-endian order.
     * @param s short value to swap bytes of
     * @return short value with bytes swapped
     */
    public static short swapBytes(short s) {
        // For 0x1234 the low byte 0x34 moves up and the high byte 0x12 moves down, giving 0x3412.
        return (short) ((s & 0xff) << 8 | (s >> 8 & 0xff));
    }
}
