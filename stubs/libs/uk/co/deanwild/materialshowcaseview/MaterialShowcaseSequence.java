// Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here), in its plainest form: the
// sequence records its steps and that it was started, and shows no overlay.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final String showcaseId;
    private final List<Step> steps = new ArrayList<>();
    private ShowcaseConfig config;
    private boolean started;

    public MaterialShowcaseSequence(Activity activity, String showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String title, String content,
                                                    String dismissText) {
        steps.add(new Step(targetView, title, content, dismissText));
        return this;
    }

    public void start() {
        started = true;
    }

    public String getShowcaseId() {
        return showcaseId;
    }

    public ShowcaseConfig getConfig() {
        return config;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public boolean isStarted() {
        return started;
    }

    public static class Step {

        private final View target;
        private final String title;
        private final String content;
        private final String dismissText;

        Step(View target, String title, String content, String dismissText) {
            this.target = target;
            this.title = title;
            this.content = content;
            this.dismissText = dismissText;
        }

        public View getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDismissText() {
            return dismissText;
        }
    }
}
