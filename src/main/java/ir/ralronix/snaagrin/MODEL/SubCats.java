/*
 * Field-only record with ids id and idP, a name, a position defaulting to 100, and a picture and
 * an icon each kept both as a byte array and as a string.
 */
package ir.ralronix.snaagrin.MODEL;

public class SubCats {
    public String idX="";
    public String nX="";
    public String tX="";
    public String rowX="";
    public int type=0;
    public byte[] pic;
    public byte[] icon;
    public int position = 100;

    public String id = "";
    public String idP = "";
    public String name = "";
    public String picStr = "";
    public String iconStr = "";
}
