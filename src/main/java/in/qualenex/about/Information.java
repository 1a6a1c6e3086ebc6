package in.qualenex.about;

/**
 * An information page: its title and HTML description.
 */
public class Information {
    private String information_id;
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
