/*
 * Field-only record with numbered fields of mixed types and a logo string. Most strings start
 * empty and numbers start at 0, but twentyone starts null.
 */
package ir.ralronix.snaagrin.MODEL;

public class Location {

    public String idX="";
    public String nX="";
    public String tX="";
    public String rowX="";
    public int type=0;
    public String one = "";
    public String two = "";
    public String three = "";
    public String four = "";
    public String five = "";
    public String six = "";
    public String seven = "";
    public int eight = 0;
    public String nine = "";
    public int ten = 0;
    public String eleven = "";
    public int twolve = 0;
    public String threteen = "";
    public double fourteen = 0;
    public double fifteen = 0;
    public int sixTeen = 0;
    public String seventenn = "";
    public String eightteen = "";
    public String nineteen = "";
    public String twenty = "";
    public String twentyone;
    public String twentywo = "";
    public String twentythree = "";

    /**
     * Defaults to 1000000 here, unlike the 100 used by Cats and SubCats. has_discount below starts
     * at 0.
     */
    public int position = 1000000;
    public int has_discount = 0;

    public String logoStr = "";
}
