/*
 * A FileProvider subclass with no added behaviour.
 */
package ir.ralronix.snaagrin.helper;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
