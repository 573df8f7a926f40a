/*
 * Paints every path on undoStack with one shared black, round-capped, 25 px stroke. The view is
 * hidden from creation, and only setBrushDrawingMode(true) shows it.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.slideshow.ui.BrushViewListener;

import java.util.Stack;

/**
 * Free-hand drawing layer over the photo. Strokes go on undoStack; PhotoEditorManager moves them
 * between undoStack and redoStack. This app never turns brush
 * drawing mode on, so no strokes are drawn by touch.
 */
public class BrushDrawingViewPhotoEditor extends View {
    public final Stack<Path> undoStack = new Stack<>();
    public final Stack<Path> redoStack = new Stack<>();
    public BrushViewListener brushCallback;
    public Canvas canvas;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushDrawingViewPhotoEditor(Context context) {
        this(context, null);
    }

    public BrushDrawingViewPhotoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(25);
        // While GONE the view draws nothing, even if undoStack holds paths.
        setVisibility(View.GONE);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        // Passing false does nothing, so once shown the view stays visible.
        if (brushDrawingMode) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setBrushViewChangeListener(BrushViewListener brushCallback) {
        this.brushCallback = brushCallback;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Paths are drawn oldest first, in stack order. Paths moved to redoStack are not drawn.
        for (Path p : undoStack) {
            c.drawPath(p, paint);
        }
    }
}
