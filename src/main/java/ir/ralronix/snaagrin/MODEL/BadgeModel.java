/*
 * Groups badge ids under one type; repeated ids are dropped by the set.
 */
package ir.ralronix.snaagrin.MODEL;

import java.util.HashSet;
import java.util.Set;

public class BadgeModel {
    public String type = "";
    public Set<String> type_id = new HashSet<>();

    public BadgeModel(String type, String type_id) {
        this.type = type;
        this.type_id.add(type_id);
    }
}
