/*
 * Field-only record of four strings, each starting empty rather than null.
 */
package ir.ralronix.snaagrin.MODEL;

public class Change {
    public String id = "";
    public String table = "";
    public String type = "";
    public String row_id = "";

}
