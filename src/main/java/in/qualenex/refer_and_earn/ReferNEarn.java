/*
 * Holds the data part of a refer-and-earn reply: share details, a module and a warning text. Gson
 * fills the fields by name, and the class offers plain getters and setters.
 */
package in.qualenex.refer_and_earn;

public class ReferNEarn {

    private Share share;
    private Module module;
    private String warning;

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }


}
