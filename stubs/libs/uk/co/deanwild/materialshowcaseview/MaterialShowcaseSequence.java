// Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here), in its plainest form: the
// sequence shows no overlay; its calls do nothing.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

public class MaterialShowcaseSequence {

    public MaterialShowcaseSequence(Activity activity, String showcaseId) {
    }

    public void setConfig(ShowcaseConfig config) {
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String title, String content,
                                                    String dismissText) {
        return this;
    }

    public void start() {
    }
}
