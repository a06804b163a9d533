/*
 * Evaluator for value animators that maps animation progress onto a back-ease-out curve,
 * overshooting the end value before settling on it.
 */
package com.bj.zchj.app.dynamic.utils;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

    private final float s = 1.70158f;

    float mDuration = 0;

    public KickBackAnimator() {
    }

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        //因为参数1表示时间，必须是一个动点值，所以根据动画执行的进度fraction来定
        float t = mDuration * fraction;
        //参数2表示起始位置，参数3表示整个过程中需要发生的位置变化的坐标值范围
        return calculate(t, startValue, endValue - startValue, mDuration);
    }

    /**
     * At t=0 this gives b and at t=d it gives b+c; d must be nonzero, so call setDuration first.
     */
    public Float calculate(float t, float b, float c, float d) {
        //回弹缓动：先超出终点再回落
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }
}
