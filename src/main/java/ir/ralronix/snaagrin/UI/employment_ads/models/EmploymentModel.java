/*
 * Plain holder for one employment ad with public mutable fields. Most strings start empty and path
 * starts as an empty list, so readers need no null checks for them. work_experience, owner_age and
 * resume have no initializer and may be null, and employment_type starts as "default".
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import java.util.ArrayList;
import java.util.List;

public class EmploymentModel {
    public String id = "";
    public String city_id = "";
    public String cat_id = "";
    public String city_name = "";
    public String user_id = "";
    public String title = "";
    public String description = "";
    public String time = "";
    public Integer work_experience;
    public String salary = "";
    public String address = "";
    public String phone = "";
    public String created_at_jalali = "";
    public String views = "";
    public Integer owner_age;
    public String resume;
    public List<String> path = new ArrayList<>();
    public String type = "";
    public String employment_type = "default";
    public boolean isWish = false;
    public String owner_name = "";
    public String cat_name = "";

}
