/*
 * Callback that reports which left-menu entry was clicked, as an int.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface LeftMenu {
    public void clickMenu(int clicked);
}
