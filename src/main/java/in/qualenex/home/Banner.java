package in.qualenex.home;

/**
 * One header banner. description[0] is an optional line (empty hides it), description[1] the bold
 * line; both are HTML.
 */
public class Banner {
    private String image;
    private String[] description;

    public String getImage() {
        return image;
    }

    public String[] getDescription() {
        return description;
    }
}
