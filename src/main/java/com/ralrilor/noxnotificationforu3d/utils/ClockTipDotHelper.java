/*
 * Has no members; the private constructor stops instances being made.
 */
package com.ralrilor.noxnotificationforu3d.utils;

public class ClockTipDotHelper {
    private ClockTipDotHelper() {
    }
}
