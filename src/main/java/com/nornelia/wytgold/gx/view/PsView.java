/*
 * Lets the user draw freehand lines or straight arrows over an image bitmap. Each touch-down
 * appends a PaintData holding its own copies of the current paint and the start path. Move events
 * extend only the last entry, and onDraw paints the image and then every entry in order. mPath
 * holds just the start point of the current gesture and is reset on up or cancel. revoked pops the
 * newest entry, and setBackground clears the list when the image changes.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class PsView extends AppCompatImageView {

    public PsView(Context context) {
        this(context, null);
    }

    public PsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PsView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers run before this body, so both paints already exist here; the line
        // paint is twice as thick as the arrow paint.
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(10);

        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setColor(Color.RED);
        mArrowPaint.setStrokeCap(Paint.Cap.ROUND);
        mArrowPaint.setStrokeWidth(5);
    }

    /**
     * Arrow mode is the default until setActionType is called.
     */
    private PsActionType actionType = PsActionType.ARROW;

    public PsView setActionType(PsActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    private int color;

    /**
     * Only new strokes pick up the color, because each PaintData gets a copy of the paint at
     * touch-down.
     */
    public PsView setColor(int color) {
        this.color = color;
        mPaint.setColor(color);
        mArrowPaint.setColor(color);
        return this;
    }

    public void setBackground(Bitmap bitmap) {
        mPaintedList.clear();
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Entries draw oldest first, so later strokes cover earlier ones.
        for (PaintData data : mPaintedList) {
            data.draw(canvas);
        }
    }

    /**
     * Line mode updates these on each move to chain curves. Arrow mode keeps them at the
     * touch-down point, so the head always points along the line from the start to the finger.
     */
    private Float preX = 0F;
    private Float preY = 0F;

    /**
     * Ordered oldest to newest; the last element is the stroke under the finger.
     */
    private ArrayList<PaintData> mPaintedList = new ArrayList<>();
    private Path mPath = new Path();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mArrowPaint = new Paint(Paint.DITHER_FLAG);


    /**
     * One stroke: a paint copy, its path, an optional arrow-head path, and the tool type that
     * decides whether the head is drawn.
     */
    public static class PaintData {
        private Paint paint;
        private Path path;
        private Path arrowPath;
        private PsActionType type;

        public PaintData setPath(Path path) {
            this.path = path;
            return this;
        }

        public PaintData(Paint paint, Path path, PsActionType type) {
            this.paint = paint;
            this.path = path;
            this.type = type;
        }

        public PaintData setArrowPath(Path arrowPath) {
            this.arrowPath = arrowPath;
            return this;
        }

        public void draw(Canvas canvas) {
            if (type == PsActionType.ARROW) {
                canvas.drawPath(path, paint);
                // The head stays null until the first move event, so a tap in arrow mode adds no
                // head.
                if (arrowPath != null) {
                    canvas.drawPath(arrowPath, paint);
                }
            } else {
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                preX = event.getX();
                preY = event.getY();
                // The paint and path are copied so that later color changes and mPath resets leave
                // finished strokes intact.
                mPaintedList.add(new PaintData(
                        new Paint(actionType == PsActionType.LINE ? mPaint : mArrowPaint),
                        new Path(mPath), actionType
                ));
                break;
            case MotionEvent.ACTION_MOVE:
                if (actionType == PsActionType.LINE) {//画笔
                    // The previous point is the control point and the current point the end, so
                    // each move adds a curve segment ending under the finger.
                    mPaintedList.get(mPaintedList.size() - 1).path.quadTo(preX, preY,
                            event.getX(), event.getY());
                    preX = event.getX();
                    preY = event.getY();
                } else {//箭头
                    // Rebuilding from the start point on every move keeps one straight segment
                    // from touch-down to the finger instead of piling up a trail.
                    mPaintedList.get(mPaintedList.size() - 1).setPath(new Path(mPath));
                    mPaintedList.get(mPaintedList.size() - 1).path.lineTo(event.getX(), event.getY());
                    mPaintedList.get(mPaintedList.size() - 1)
                            .setArrowPath(getDrawALPath(preX, preY
                                    , event.getX(), event.getY()));
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                mPath.reset();
                break;
            // Only mPath is reset; the finished stroke stays in the list.
            case MotionEvent.ACTION_UP:

                mPath.reset();
                break;
        }
        // Every event triggers a redraw, and returning true keeps the rest of the gesture coming
        // to this view.
        invalidate();
        return true;
    }

    public void revoked() {
        reDraw(mPaintedList);
    }

    private void reDraw(ArrayList<PaintData> list) {
        // On an empty list, undo does nothing.
        if (list.size() > 0) {
            PaintData remove = list.remove(list.size() - 1);
            invalidate();
        }
    }

    /**
     * Dragging from (0,0) to (100,0) gives u=(100,0); rotating by +/-atan(0.5) and scaling to
     * sqrt(180) gives (12,+/-6), so the head is the triangle (100,0),(88,-6),(88,6). If u0 and u1
     * are both 0, the head collapses onto the end point.
     */
    public Path getDrawALPath(float x0, float y0, float x1, float y1) {
        //箭头一侧相对于上下的倾角，不建议太大
        double AngleSide = Math.atan(0.5D);
        //箭头长度
        double LineLength = Math.sqrt(180D);
        //相对于上下的x\y轴的表示，结合u0、u1来去算出箭头的终点位置坐标
        float u0 = x1 - x0;
        float u1 = y1 - y0;
        // Each rotateVec call runs twice, once per component; the two results are the head offsets
        // subtracted from the end point.
        double LineToX0 = this.rotateVec(u0, u1, AngleSide, true, LineLength)[0];
        double LineToY0 = this.rotateVec(u0, u1, AngleSide, true, LineLength)[1];
        double LineToX1 = this.rotateVec(u0, u1, -AngleSide, true, LineLength)[0];
        double LineToY1 = this.rotateVec(u0, u1, -AngleSide, true, LineLength)[1];
        //箭头终点坐标
        int endX0 = new Double((x1 - LineToX0)).intValue();
        int endY0 = new Double((y1 - LineToY0)).intValue();
        int endX1 = new Double((x1 - LineToX1)).intValue();
        int endY1 = new Double((y1 - LineToY1)).intValue();
        Path path2 = new Path();
        path2.moveTo(x1, y1);
        path2.lineTo(endX0, endY0);
        path2.lineTo(endX1, endY1);
        path2.close();
        return path2;
    }

    /**
     * Rotates (px,py) by ang radians and then rescales it to newLen. For example, (100,0) rotated
     * by atan(0.5) gives about (89.4,44.7), and scaling that to sqrt(180) gives (12,6). A
     * zero-length result returns {0,0}.
     */
    public double[] rotateVec(float px, float py, double ang, boolean isChLen, double newLen) {
        double mathstr[] = new double[2];
        //矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变长度、新长度
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            if (d == 0) {
                return mathstr;
            }
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

    /**
     * ARROW draws a straight line with a head, and LINE draws a freehand curve.
     */
    enum PsActionType {
        ARROW, LINE
    }
}
