/*
 * Draws one white stroked curve whose bend follows smileValue. At 50 the line is straight, lower
 * values lift its middle above the baseline and higher values drop it below. The curve spans the
 * middle fifth of the width at half height. It is rebuilt from the current value on every draw.
 */
package co.uk.calnolin.engageapp.modules.moodboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View {
    Paint paint;
    Path path;
    private float controlY;
    private float smileValue;

    public DrawView(Context context) {
        super(context);
        controlY = 100.0f;
        initPaint();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlY = 100.0f;
        initPaint();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        controlY = 100.0f;
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(10.0f);
        this.paint.setAntiAlias(true);
        setSmileValue(50.0f);
    }

    public float getSmileValue() {
        return this.smileValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 1000 by 800 canvas the ends are (400, 400) and (600, 400), the control x is 500 and
        // the full offset is 100. So smileValue 25 gives controlY 350 and 100 gives 500.
        // setSmileValue does not clamp, so values past 0 or 100 bend further.
        float ptX = 0.4f * canvas.getWidth();
        // Integer division, so an odd height such as 801 still puts the baseline at 400.
        float ptY = canvas.getHeight() / 2;
        float ptX2 = (int) (canvas.getWidth() - (0.4f * canvas.getWidth()));
        float control_aboveBase = 0.125f * canvas.getHeight();
        float control_XPos = ((ptX2 - ptX) / 2.0f) + ptX;
        float smileValue = getSmileValue();
        // Below 50 the control point rises above the baseline, above 50 it drops below it
        if (smileValue < 50.0f) {
            this.controlY = ptY - ((control_aboveBase * (50.0f - smileValue)) / 50.0f);
        } else {
            this.controlY = ptY + ((control_aboveBase * (smileValue - 50.0f)) / 50.0f);
        }
        this.path = new Path();
        this.path.moveTo(ptX, ptY);
        // The first control point sits on the start point, so only the second, at (control_XPos,
        // controlY), shapes the bend.
        this.path.cubicTo(ptX, ptY, control_XPos, this.controlY, ptX2, ptY);
        canvas.drawPath(this.path, this.paint);
        // Requesting another draw from inside onDraw keeps the view redrawing, which is how a
        // value from setSmileValue, which does not invalidate, reaches the screen.
        invalidate();
    }

    public void setSmileValue(float smileValue) {
        this.smileValue = smileValue;
    }
}
