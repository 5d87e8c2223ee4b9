/*
 * Field-only record with string ids and a name, a position defaulting to 100, and a picture held
 * both as bytes and as a string.
 */
package ir.ralronix.snaagrin.MODEL;

public class Cats {

    public String idX="";
    public String nX="";
    public String tX="";
    public String rowX="";
    public int type=0;
    public byte[] pic;
    public int position = 100;

    public String id = "";

    public String name = "";
    public String picStr;
}
