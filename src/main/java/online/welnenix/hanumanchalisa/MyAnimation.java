package online.welnenix.hanumanchalisa;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The diya's glow: grows the view's layout height from nothing to the given height in pixels over
 * each run of the animation. It changes no visibility.
 */
public class MyAnimation extends Animation {
    private final View view;
    private final int height;

    public MyAnimation(View view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = (int) (height * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
