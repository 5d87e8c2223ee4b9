/*
 * Declares an empty public class with no fields or methods.
 */
package ir.ralronix.snaagrin.helper;

public class VerticalTextView
{
}
