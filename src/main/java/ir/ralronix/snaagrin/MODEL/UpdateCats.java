/*
 * Field-only record with id, subcat, oldcat and newCat strings, all starting empty, and type
 * starting at 0.
 */
package ir.ralronix.snaagrin.MODEL;

public class UpdateCats {
    public String idX="";
    public String nX="";
    public String tX="";
    public String rowX="";
    public int type=0;
    public String id = "";
    public String subcat = "";
    public String oldcat = "";
    public String newCat = "";

}
