/* Stand-in for com.skydoves.balloon.ArrowOrientation (library not served): the edge of the balloon
 * its arrow sticks out of. BOTTOM puts a downward arrow under the body. */
package com.skydoves.balloon;

public enum ArrowOrientation {
    BOTTOM
}
