/*
 * Slides a RelativeLayout back to its layout position from a start point a screen diagonal away,
 * using one Rebound spring per axis. getInstance lazily builds the shared SpringSystem and a
 * single instance; animateView makes new springs from it whose listeners copy each value into the
 * view's translation.
 */
package animation;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import app.validate.FormValidator;

public class SpringAnimator {

    public static SpringAnimator instance;
    /**
     * Only getInstance creates this, so animateView needs getInstance to have run first.
     */
    public static SpringSystem springSystem;

    public static SpringAnimator getInstance() {
        if (springSystem == null) {
            springSystem = SpringSystem.create();
        }
        if (instance == null) {
            instance = new SpringAnimator();
        }
        return instance;
    }

    /**
     * Shared by both springs, so their offsets shrink in proportion and the view moves along a
     * straight line.
     */
    public SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(8.0, 2.0);

    public void animateView(int angle, RelativeLayout view) {
        int width = FormValidator.screenWidth;
        int height = FormValidator.screenHeight;
        // Screen diagonal, used as the start distance; for a 1080 by 1920 screen it is about
        // 2202.9.
        double sqrt = Math.sqrt(height * height + width * width);

        // 计算偏移量
        double startTransY = -Math.sin(Math.toRadians(angle)) * sqrt;
        // Y is negated because screen y grows downward: angle 90 gives startTransY ≈ -2202.9 and
        // startTransX ≈ 0, so the view comes in from above.
        double startTransX = Math.cos(Math.toRadians(angle)) * sqrt;

        // 初始化两个spring
        Spring transXSpring = springSystem.createSpring();
        Spring transYSpring = springSystem.createSpring();


        SpringListener mViewXLsn = new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                view.setTranslationX((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        };

        SpringListener mViewYLsn = new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                view.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        };

        transXSpring.addListener(mViewXLsn);
        transYSpring.addListener(mViewYLsn);

        transXSpring.setSpringConfig(springConfig);
        transYSpring.setSpringConfig(springConfig);

        // Setting an end value that differs from the current one starts each spring moving toward
        // 0.
        transXSpring.setCurrentValue(startTransX);
        transXSpring.setEndValue(0.0);
        transYSpring.setCurrentValue(startTransY);
        transYSpring.setEndValue(0.0);
    }





}
