/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package ir.ralronix.snaagrin.MODEL;

public class UpdateModel {

}
