/*
 * Field-only record of a path with location and user ids. Its strings start empty and type starts
 * at 0.
 */
package ir.ralronix.snaagrin.MODEL;

public class Images {

    public String idX="";
    public String nX="";
    public String tX="";
    public String rowX="";
    public int type=0;
    public String id = "";
    public String location_id = "";
    public String user_id = "";
    public String path = "";

}
