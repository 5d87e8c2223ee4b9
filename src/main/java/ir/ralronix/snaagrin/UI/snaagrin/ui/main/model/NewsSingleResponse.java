/*
 * An empty placeholder type named in the news view callback.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.model;

public class NewsSingleResponse {
}
