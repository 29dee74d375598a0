/*
 * Glide bitmap transformation that copies a source bitmap into a pooled bitmap of the same size,
 * with corners rounded according to a corner type. transform paints through a shader of the
 * source, so each drawn shape shows the source pixels at the same position. drawCorner pulls the
 * right and bottom edges in by the margin and dispatches to one helper per type. Each helper
 * rounds corners by drawing round rects of the full radius, then covers the corners that must stay
 * square with plain rectangles overlapping them. The output takes the source dimensions, not the
 * requested ones.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * The OTHER_ types round every corner except the named one, the DIAGONAL types round the named
     * corner and its opposite, and BORDER rounds all four and strokes an outline.
     */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT, BORDER
    }

    /**
     * Supplies the output bitmap, and takes it back when the returned resource is recycled.
     */
    private final BitmapPool bitmapPool;

    private final float radius;
    /**
     * The side of the round rect that produces a single rounded corner.
     */
    private final float diameter;
    /**
     * Inset on all four sides; pixels outside the inset area are never drawn.
     */
    private final float margin;
    private final CornerType cornerType;
    /**
     * Used only by BORDER; a stroke width of 0 draws a hairline.
     */
    private int borderWidth;
    @ColorInt
    private int borderColor = 0xff000000;

    public RoundedCornersTransformation(Context context, int radius, int margin, @ColorInt int borderColor, int borderWidth) {
        // This constructor always selects BORDER.
        this(context, radius, margin, CornerType.BORDER);
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        // Takes the bitmap pool shared by the app's Glide instance.
        this(Glide.get(context).getBitmapPool(), radius, margin, cornerType);
    }

    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin, CornerType cornerType) {
        this.bitmapPool = pool;
        this.radius = radius;
        this.diameter = this.radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    /**
     * Fills the rounded rectangle with the source image, then strokes the same rectangle on top of
     * it. The stroke is centred on the edge, so half of borderWidth lies outside the image shape.
     */
    private void drawBorder(Canvas canvas, Paint paint, float width, float height) {
        Paint mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(borderWidth);
        RectF roundRect = new RectF(margin, margin, width, height);
        canvas.drawRoundRect(roundRect, radius, radius, paint);RectF outArect = new RectF(margin, margin, width, height);
        canvas.drawRoundRect(outArect, radius, radius, mBorderPaint);
    }

    /**
     * Rounds only the bottom-left corner. The 2r round rect sits at that corner, the left strip
     * down to height - radius squares its top, and the rect starting at margin + radius covers
     * everything to its right.
     */
    private void drawBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF roundRect = new RectF(margin, height - diameter, margin + diameter, height);
        canvas.drawRoundRect(roundRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, margin + diameter, height - radius), paint);
        canvas.drawRect(new RectF(margin + radius, margin, width, height), paint);
    }

    /**
     * Mirror of drawBottomLeft: the round rect at the bottom-right, plus rects that square off its
     * top and left sides.
     */
    private void drawBottomRight(Canvas canvas, Paint paint, float width, float height) {
        RectF br = new RectF(width - diameter, height - diameter, width, height);
        canvas.drawRoundRect(br, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, margin, width, height - radius), paint);
    }

    /**
     * The round rect over the bottom 2r band rounds both bottom corners; the rect down to height -
     * radius squares the band's upper corners.
     */
    private void drawBottom(Canvas canvas, Paint paint, float width, float height) {
        RectF roundR = new RectF(margin, height - diameter, width, height);
        canvas.drawRoundRect(roundR, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width, height - radius), paint);
    }

    /**
     * The two round rects round the top-left and bottom-right corners, and the two rects cover the
     * other two corners and the middle.
     */
    private void drawDiagonalFromTopLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF tl = new RectF(margin, margin, margin + diameter, margin + diameter);
        canvas.drawRoundRect(tl, radius, radius, paint);
        RectF br = new RectF(width - diameter, height - diameter, width, height);
        canvas.drawRoundRect(br, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, width - diameter, height), paint);
        canvas.drawRect(new RectF(margin + diameter, margin, width, height - radius), paint);
    }

    private void drawDiagonalFromTopRight(Canvas canvas, Paint paint, float width, float height) {
        RectF tr = new RectF(width - diameter, margin, width, margin + diameter);
        canvas.drawRoundRect(tr, radius, radius, paint);
        RectF bl = new RectF(margin, height - diameter, margin + diameter, height);
        canvas.drawRoundRect(bl, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width - radius, height - radius), paint);
        canvas.drawRect(new RectF(margin + radius, margin + radius, width, height), paint);
    }

    /**
     * A 2r-wide round rect along the left edge rounds both left corners; the rect from margin +
     * radius squares its right-hand corners.
     */
    private void drawLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF roundedRect = new RectF(margin, margin, margin + diameter, height);
        canvas.drawRoundRect(roundedRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin + radius, margin, width, height), paint);
    }

    /**
     * The top and right round rects round every corner but bottom-left, which the final rect fills
     * square.
     */
    private void drawOtherBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF top = new RectF(margin, margin, width, margin + diameter);
        canvas.drawRoundRect(top, radius, radius, paint);
        RectF right = new RectF(width - diameter, margin, width, height);
        canvas.drawRoundRect(right, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, width - radius, height), paint);
    }

    private void drawOtherBottomRight(Canvas canvas, Paint paint, float width, float height) {
        RectF topRect = new RectF(margin, margin, width, margin + diameter);
        canvas.drawRoundRect(topRect, radius, radius, paint);
        RectF leftRect = new RectF(margin, margin, margin + diameter, height);
        canvas.drawRoundRect(leftRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin + radius, margin + radius, width, height), paint);
    }

    /**
     * The bottom and right round rects round every corner but top-left, which the final rect,
     * stopping one radius short of the right and bottom edges, squares.
     */
    private void drawOtherTopLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF leftRect = new RectF(margin, height - diameter, width, height);
        canvas.drawRoundRect(leftRect, radius, radius, paint);
        RectF rightRect = new RectF(width - diameter, margin, width, height);
        canvas.drawRoundRect(rightRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width - radius, height - radius), paint);
    }

    private void drawOtherTopRight(Canvas canvas, Paint paint, float width, float height) {
        RectF leftRect = new RectF(margin, margin, margin + diameter, height);
        canvas.drawRoundRect(leftRect, radius, radius, paint);
        RectF bottom = new RectF(margin, height - diameter, width, height);
        canvas.drawRoundRect(bottom, radius, radius, paint);
        canvas.drawRect(new RectF(margin + radius, margin, width, height - radius), paint);
    }

    private void drawRight(Canvas canvas, Paint paint, float width, float height) {
        RectF roundedRect = new RectF(width - diameter, margin, width, height);
        canvas.drawRoundRect(roundedRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width - radius, height), paint);
    }

    /**
     * Turns width and height into the right and bottom edges of the inset area: a 200 x 100 source
     * with margin 10 becomes 10,10 to 190,90. All helpers take these as edge coordinates, not
     * sizes.
     */
    private void drawCorner(Canvas canvas, Paint paint, float width, float height) {
        width = width - margin;
        height = height - margin;
        switch (cornerType) {
            case ALL:
                canvas.drawRoundRect(new RectF(margin, margin, width, height), radius, radius, paint);
                break;
            case TOP_LEFT:
                drawTopLeft(canvas, paint, width, height);
                break;
            case TOP_RIGHT:
                drawTopRight(canvas, paint, width, height);
                break;
            case BOTTOM_LEFT:
                drawBottomLeft(canvas, paint, width, height);
                break;
            case BOTTOM_RIGHT:
                drawBottomRight(canvas, paint, width, height);
                break;
            case TOP:
                drawTop(canvas, paint, width, height);
                break;
            case BOTTOM:
                drawBottom(canvas, paint, width, height);
                break;
            case LEFT:
                drawLeft(canvas, paint, width, height);
                break;
            case RIGHT:
                drawRight(canvas, paint, width, height);
                break;
            case OTHER_TOP_LEFT:
                drawOtherTopLeft(canvas, paint, width, height);
                break;
            case OTHER_TOP_RIGHT:
                drawOtherTopRight(canvas, paint, width, height);
                break;
            case OTHER_BOTTOM_LEFT:
                drawOtherBottomLeft(canvas, paint, width, height);
                break;
            case OTHER_BOTTOM_RIGHT:
                drawOtherBottomRight(canvas, paint, width, height);
                break;
            case DIAGONAL_FROM_TOP_LEFT:
                drawDiagonalFromTopLeft(canvas, paint, width, height);
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                drawDiagonalFromTopRight(canvas, paint, width, height);
                break;
            case BORDER:
                drawBorder(canvas, paint, width, height);
                break;
        }
    }

    /**
     * The round rect over the top 2r band rounds both top corners; the rect from margin + radius
     * down squares its lower corners.
     */
    private void drawTop(Canvas canvas, Paint paint, float width, float height) {
        RectF r = new RectF(margin, margin, width, margin + diameter);
        canvas.drawRoundRect(r, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, width, height), paint);
    }

    /**
     * With radius 20 and margin 0, a round rect spans 0..40 at top-left, a strip spans x 0..20
     * from y 20 down, and a rect covers x 20 rightward. Only the curve in the top-left 20 x 20
     * square is left uncovered.
     */
    private void drawTopLeft(Canvas canvas, Paint paint, float width, float height) {
        RectF r = new RectF(margin, margin, margin + diameter, margin + diameter);
        canvas.drawRoundRect(r, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, margin + radius, height), paint);
        canvas.drawRect(new RectF(margin + radius, margin, width, height), paint);
    }

    private void drawTopRight(Canvas canvas, Paint paint, float width, float height) {
        RectF roundRect = new RectF(width - diameter, margin, width, margin + diameter);
        canvas.drawRoundRect(roundRect, radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, margin + radius, width, height), paint);
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int destWidth, int destHeight) {
        // Output size comes from the source bitmap; destWidth and destHeight are not used.
        Bitmap source = resource.get();
        int finalWidth = source.getWidth();
        int finalHeight = source.getHeight();
        // ARGB_8888 keeps the area outside the shape transparent rather than black.
        Bitmap output = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is untransformed, so its coordinates match the canvas and each shape shows
        // the source pixels beneath it; CLAMP only matters beyond the source bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawCorner(canvas, paint, finalWidth, finalHeight);
        return BitmapResource.obtain(output, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
