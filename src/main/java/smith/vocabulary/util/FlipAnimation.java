/*
 * Rotates a view around the vertical axis through a given centre point, from one angle to another,
 * while moving it along the depth axis for a 3D perspective effect. The Camera it uses is created
 * in initialize, which the animation framework calls before applyTransformation. The reverse flag
 * chooses whether the view moves away from the viewer or towards them as the animation runs.
 */
package smith.vocabulary.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转的动画
 */
public final class FlipAnimation extends Animation {

    /** 起始角度 */
    private final float fromDegrees;

    /** 结束角度 */
    private final float toDegrees;

    /** 中心点 */
    private final float centerX;

    private final float centerY;

    /** 透视深度 */
    private final float depth;

    /** 正向翻转还是反向翻转 */
    private final boolean reverse;

    /**
     * Created in initialize, not in the constructor; applyTransformation relies on that having
     * happened first.
     */
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 310f;
        this.reverse = reverse;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear interpolation of the angle: from 0 to 90 at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        camera.save();
        if (reverse) {
            // Reverse moves away as time runs, depth 0 at the start and 310 at the end.
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            // Forward starts 310 away and comes in to 0 at the end.
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // save and restore keep the camera state from building up across frames.
        camera.restore();
        // Moving the pivot to the origin first and back after makes the rotation turn about the
        // centre point instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
