/*
 * Contract whose one method, sendReq, takes no arguments and returns nothing; the implementer
 * decides what it does.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface UpdateInterface {

    void sendReq();
}
