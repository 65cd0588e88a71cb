// Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here): the settings shared by the
// steps of a sequence; only the delay is used.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
