// Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here): the settings shared by the
// steps of a sequence; they change nothing, since the sequence shows no overlay.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    public void setDelay(long delay) {
    }
}
