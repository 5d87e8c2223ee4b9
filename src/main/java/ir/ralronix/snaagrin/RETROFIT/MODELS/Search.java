package ir.ralronix.snaagrin.RETROFIT.MODELS;

/**
 * A search result page; ProfileUserInterface passes lists of its items.
 */
public class Search {

    public class Datum {
    }
}
