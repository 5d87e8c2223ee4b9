/*
 * Contract giving a string array for each position, plus an info-refresh callback.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface JayezeActivityInterface {

    public String[] returnUrl_Text(int position);
    public void updateInfo();
}
