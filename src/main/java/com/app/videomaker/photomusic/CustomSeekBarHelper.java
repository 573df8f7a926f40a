/*
 * A seek bar that fills outward from its centre. A gray track spans the width between the thumb
 * offsets, and a cyan bar runs from the middle toward the thumb's side, sized by how far progress
 * is from 50. The default drawing runs last, so the thumb sits on top of both bars.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBarHelper extends AppCompatSeekBar {
    public CustomSeekBarHelper(Context context) {
        super(context);
        bounds = new Rect();
        paint = new Paint();
        trackHeight = 6;
    }
    
    public Rect bounds;
    public Paint paint;
    public CustomSeekBarHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new Rect();
        paint = new Paint();
        trackHeight = 6;
    }
    
    public CustomSeekBarHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new Rect();
        paint = new Paint();
        trackHeight = 6;
    }
    /**
     * Track thickness in raw pixels, used directly in the canvas coordinates; every constructor
     * sets it to 6.
     */
    public int trackHeight;
    @Override
    public synchronized void onDraw(Canvas canvas) {
        bounds.set(0 + getThumbOffset(), (getHeight()/2)-(trackHeight/2),
                getWidth() - getThumbOffset(), (getHeight()/2)+(trackHeight/2));
        paint.setColor(Color.GRAY);
        
        
        canvas.drawRect(bounds, paint);
        
        if(getProgress()>50){
            // Each progress step is getWidth()/100 pixels, rounded down. At width 500 and progress
            // 70, the bar runs from 250 to 350. At exactly 50, neither branch draws a cyan bar.
            bounds.set((getWidth()/2), (getHeight()/2)-(trackHeight/2), (getWidth()/2) + ((getProgress()-50)*(getWidth()/100)), (getHeight()/2)+(trackHeight/2));
            paint.setColor(Color.CYAN);
            canvas.drawRect(bounds, paint);
        }
        
        if(getProgress()<50){
            bounds.set((getWidth()/2) - ((50-getProgress())*(getWidth()/100)), (getHeight()/2)-(trackHeight/2), (getWidth()/2), (getHeight()/2)+(trackHeight/2));
            paint.setColor(Color.CYAN);
            canvas.drawRect(bounds, paint);
        }
    
        super.onDraw(canvas);
    }
}
