/*
 * Holds a string and a byte array as public static fields and has no methods.
 */
package com.dalravan.tracegospel.util;

public class CryptoKeys {
    
    /**
     * Public, static and not final, so any class can replace this string at run time.
     */
    public static String key = "PLACEHOLDER_KEY";
    /**
     * The values are Java signed bytes in the range -128 to 127. The reference is not final and
     * the elements can be changed by any caller, and every reader sees the change.
     */
    public static byte[] encryptedData = new byte[]{
            -97, -108, -80, 37, 35, 126, 115, 84, 97, 105, -12, -112, -29, 27, -104, -38, -79, 55, 11, 49, -112, 87,
            -1, 19, 24, 7, 68, -27, -68, -34, -65, -124, 39, 1, 59, 113, -86, -4, -20, -98, -15, -73, -114, -123, -56,
            120, -73, 63, -91, 96, -56, 63, 25, -16, -109, -52, 113, 71, 107, -123, -26, 102, 24, -57, 84, -87, 5,
            115, -58, -49, 107, -52, 7, 89, 76, 11, -78, -107, 126, 6, -50, -30, 100, 71, 57, -88, -73, -23, -89, 49,
            -118, -126, -44, 91, -70, 99, -105, -58, -63, 78, 12, -114, 99, 0, -81, 85, -78, 120, 28, -93, 120, 106,
            -98, 101, -68, -82, 58, 70, 114, 127, -73, 83, 43, 121, -32, 45, 86, -22, 90, 117, -64, 93, 107, -9, 124,
            87, -111, 75, 7, 83, 71, 80, 1, -34, 15, 4, 119, 83, -112, 54, 2, -110, -60, 48, -36, 19, -51, -71, 51, 85,
            -95, 71, -114, 33, -18, 25, 44, 8, -27, 124, 24, -38, -64, -22, 105, -63, -128, -29, 111, -50, -12, -24,
            -64, -96, 53, -87, -75, -15, -31, 68, 82, 43, 125, -51, -86, -48, -73, 97, -95, 123, -101, 88, -72, 80,
            55, 22
    };
}
