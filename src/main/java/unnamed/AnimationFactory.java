/*
 * Builds a pop-in and a pop-out view animation. Each pairs a 100 ms alpha fade with a 150 ms scale
 * between 80% and full size about the view's centre, so each set lasts 150 ms. The fade-in bounces
 * and the fade-out overshoots.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * description : 描述动画的工厂类
 */
public class AnimationFactory {

    static {
        new BounceInterpolator();
        new AccelerateInterpolator();
        new OvershootInterpolator(4.0F);
    }

    /**
     * 创建FadeIn的View动画
     *
     * @param context 上下文对象。
     * @return 动画对象。
     */
    public static AnimationSet createFadeInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Pivots of 0.5 relative to the view itself keep it centred while it grows from 80% to
        // 100% on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The fade ends at 100 ms, so the view is fully opaque while the scale runs for its last
        // 50 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        // The set's interpolator is shared with its child animations, so both the fade and the
        // scale bounce near the end.
        set.setInterpolator(new BounceInterpolator());

        return set;
    }

    /**
     * 创建FadeOut的View动画。
     *
     * @param context 上下文对象。
     * @return 动画对象。
     */
    public static AnimationSet createFadeOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        // The no-argument OvershootInterpolator uses the default tension of 2.0, a milder
        // overshoot than the 4.0 instance built in the static block.
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

}
