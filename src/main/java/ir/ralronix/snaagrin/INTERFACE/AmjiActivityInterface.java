/*
 * Contract for an implementer to supply two setup methods that take no arguments and return
 * nothing.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface AmjiActivityInterface {
    void initView();
    void initOnClicks();
}
