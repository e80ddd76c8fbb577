/*
 * Forwards each animation frame's value to the layout's expansion, so the animator must produce
 * Float values or the cast fails.
 */
package app.ui.expand.listeners;

import android.animation.ValueAnimator;

import com.box.music.jiemian.uiview.expand.ExpandableLayout;

public class ExpandAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableLayout layout;

    public ExpandAnimationUpdater(ExpandableLayout layout){
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setExpansion((Float)animation.getAnimatedValue());
    }
}
