/*
 * Row model for the top-users list. It copies the five ranking fields of a parsed entry and adds a
 * type tag: TopUsersFragment builds real rows with type "topUser" and gap rows with type
 * "fakeUser".
 */
package ir.ralronix.snaagrin.UI.competition.ui.top_user.model;

public class User {
    private String name;
    private Integer user_id;
    private String sum_points;
    private String participated_competitions_count;
    /**
     * Free-form tag with no validation; only the two values "topUser" and "fakeUser" are written
     * in the shown code.
     */
    private String type;
    private Integer position;

    /**
     * Arguments are positional: sum_points and participated_competitions_count are both strings,
     * so swapping them compiles but puts each value in the wrong field.
     */
    public User(String name, Integer user_id, String sum_points, String participated_competitions_count, String type, Integer position) {
        this.name = name;
        this.user_id = user_id;
        this.sum_points = sum_points;
        this.participated_competitions_count = participated_competitions_count;
        this.type = type;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getParticipated_competitions_count() {
        return participated_competitions_count;
    }

    public Integer getPosition() {
        return position;
    }

    public String getSum_points() {
        return sum_points;
    }

    public String getType() {
        return type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipated_competitions_count(String participated_competitions_count) {
        this.participated_competitions_count = participated_competitions_count;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSum_points(String sum_points) {
        this.sum_points = sum_points;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
