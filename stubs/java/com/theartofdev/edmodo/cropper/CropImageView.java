/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView.
 * The image cropper (com.theartofdev.edmodo:android-image-cropper) is served by no registry
 * reachable here, so this package is a small stand-in written from the app's calls: it is no
 * defect. CropImage.activity()...start(activity) opens CropImageActivity (declared in the app's
 * manifest), which lets the user choose an image, crop it with the requested aspect ratio and
 * guidelines, and returns the crop as a file:// Uri of a JPEG in the cache directory.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it; dragging a corner resizes it, keeping the aspect ratio when one is set. getCroppedImage
 * cuts the rectangle out of the bitmap.
 */
public class CropImageView extends View {

    /** Whether rule-of-thirds lines are drawn inside the crop rectangle. */
    public enum Guidelines {
        OFF, ON
    }

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Guidelines guidelines = Guidelines.OFF;
    private int aspectRatioX;
    private int aspectRatioY;
    private Bitmap bitmap;
    // Where the bitmap is drawn, and its scale there
    private final RectF imageRect = new RectF();
    private float scale;
    private final RectF cropRect = new RectF();
    // The touch: -1 none, 0 moving the rectangle, 1 to 4 a corner (left-top, right-top,
    // right-bottom, left-bottom)
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines != null ? guidelines : Guidelines.OFF;
        invalidate();
    }

    /**
     * A ratio with a zero side leaves the rectangle free.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        layoutImage();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    private boolean fixedAspect() {
        return aspectRatioX > 0 && aspectRatioY > 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the bitmap into the view and starts with the largest crop rectangle that fits into 90%
     * of it.
     */
    private void layoutImage() {
        invalidate();
        float margin = 16 * density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cropW = w * 0.9f;
        float cropH = h * 0.9f;
        if (fixedAspect()) {
            cropH = cropW * aspectRatioY / aspectRatioX;
            if (cropH > h * 0.9f) {
                cropH = h * 0.9f;
                cropW = cropH * aspectRatioX / aspectRatioY;
            }
        }
        cropRect.set(imageRect.centerX() - cropW / 2, imageRect.centerY() - cropH / 2,
                imageRect.centerX() + cropW / 2, imageRect.centerY() + cropH / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidelinePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = cornerAt(x, y);
                if (dragging < 0 && cropRect.contains(x, y)) {
                    dragging = 0;
                }
                lastX = x;
                lastY = y;
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragging > 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return false;
        }
    }

    private int cornerAt(float x, float y) {
        float radius = 24 * density;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Moves the dragged corner towards (x, y) while the opposite corner stays, within the image and
     * not below a minimum size.
     */
    private void resize(float x, float y) {
        boolean right = dragging == 2 || dragging == 3;
        boolean bottom = dragging == 3 || dragging == 4;
        float fixedX = right ? cropRect.left : cropRect.right;
        float fixedY = bottom ? cropRect.top : cropRect.bottom;
        float maxW = right ? imageRect.right - fixedX : fixedX - imageRect.left;
        float maxH = bottom ? imageRect.bottom - fixedY : fixedY - imageRect.top;
        float min = Math.min(32 * density, Math.min(maxW, maxH));
        float w = Math.max(min, Math.min(maxW, right ? x - fixedX : fixedX - x));
        float h = Math.max(min, Math.min(maxH, bottom ? y - fixedY : fixedY - y));
        if (fixedAspect()) {
            w = Math.max(w, h * aspectRatioX / aspectRatioY);
            w = Math.min(w, Math.min(maxW, maxH * aspectRatioX / aspectRatioY));
            h = w * aspectRatioY / aspectRatioX;
        }
        cropRect.set(right ? fixedX : fixedX - w, bottom ? fixedY : fixedY - h,
                right ? fixedX + w : fixedX, bottom ? fixedY + h : fixedY);
    }

    /**
     * The part of the bitmap under the crop rectangle, at the bitmap's resolution; null before a
     * bitmap is shown and laid out.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) / scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) / scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() / scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() / scale)));
        if (fixedAspect()) {
            // the exact ratio in pixels, shrinking the side that is too long
            int h = Math.round((float) width * aspectRatioY / aspectRatioX);
            if (h <= height) {
                height = Math.max(1, h);
            } else {
                width = Math.max(1, Math.round((float) height * aspectRatioX / aspectRatioY));
            }
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
