/*
 * Callback contract whose one method takes an int position and returns nothing.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface EditProfileJobActivityInterface {
    void UpdateRemove(int position);
}
