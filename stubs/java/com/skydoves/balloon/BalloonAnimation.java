/* Stand-in for com.skydoves.balloon.BalloonAnimation (library not served): how a balloon appears.
 * OVERSHOOT grows it from nothing to slightly past full size and back. */
package com.skydoves.balloon;

public enum BalloonAnimation {
    OVERSHOOT
}
