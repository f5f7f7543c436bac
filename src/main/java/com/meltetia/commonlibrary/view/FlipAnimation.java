/*
 * Animates a view through one full turn about the Y axis. It pivots at (width/2, width/2), lasts
 * three seconds and slows down towards the end.
 */
package com.meltetia.commonlibrary.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 翻转动画类.
 */
public class FlipAnimation extends Animation {

    private Camera camera = new Camera();

    private int centerX;
    private int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width/2;
        this.centerY = centerX ;

        // Set on every initialize, so a duration or interpolator set earlier by a caller is
        // replaced.
        setDuration(3000);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final Matrix matrix = t.getMatrix();
        camera.save();
        //保存Camera的初始状态
        camera.rotateY(360f * (interpolatedTime));
        //绕Y轴进行旋转，旋转的角度范围在[0，360]度
        camera.getMatrix(matrix);
        //获取到当前的旋转角度Matrix，并同步到matrix中
        camera.restore();
        //恢复到初始状态
        matrix.preTranslate(-centerX, -centerY);
        //开始变换调整中心点
        matrix.postTranslate(centerX, centerY);
        //变换结束调整中心点。
    }


}
