/*
 * Supplies spinner rows that each show one string from the list and a preview button, and also
 * animates text drawn over a bitmap. drawTextLayers copies a source bitmap and paints each text
 * layer whose frame range covers the shared frameIndex. When a layer has non-empty per-frame
 * lists, it takes that frame's size, color, shadow color or position from them.
 * TextAnimationRunnable sleeps between steps on its own thread and posts each redraw to
 * mainHandler, and each successful redraw advances frameIndex. frameIndex and textLayers are the
 * state the two share.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

import java.util.ArrayList;
import java.util.List;

public class FontSpinnerAdapter extends ArrayAdapter<String>
{
    public final LayoutInflater inflater;
    public final Context context;
    public final int itemLayoutRes;
    public final List<String> items;
    /**
     * Copied from the constructor's pos argument.
     */
    public int initialPosition = 0;
    /**
     * Animation frame counter read by drawTextLayers. It goes up by one after each successful
     * redraw and is set back to 0 when a run ends or a draw throws.
     */
    public int frameIndex = 0;
    /**
     * Each entry is drawn only while frameIndex lies in its startFrame..endFrame range, both ends
     * included.
     */
    public ArrayList<FrameRangeSettings> textLayers = new ArrayList<FrameRangeSettings>();

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, where the ImageView
     * may be updated.
     */
    public Handler mainHandler;

    /**
     * Returns a new bitmap with the active layers painted on it, using the layers' text, Paint
     * settings and positions for adapter.frameIndex. Any non-empty per-frame list must hold at
     * least endFrame - startFrame + 1 entries, or get(index) throws IndexOutOfBoundsException.
     */
    public static Bitmap drawTextLayers(final FontSpinnerAdapter adapter, final Bitmap bitmap)
    {
        // copy(..., true) gives a mutable bitmap, which a Canvas needs. The caller's bitmap is
        // never drawn into, so the same source frame can be reused on every step.
        Bitmap effectImage = bitmap.copy(bitmap.getConfig(), true);
        Canvas c = new Canvas(effectImage);
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        c.drawBitmap(effectImage, 0, 0, p);

        for (int t = 0; t < adapter.textLayers.size(); t++)
        {
            if (adapter.textLayers.get(t).startFrame <= adapter.frameIndex && adapter.frameIndex <= adapter.textLayers.get(t).endFrame)
            {
                // Offset into the per-frame lists. For example, startFrame 5 and frameIndex 8 give
                // index 3, so element 3 of each non-empty list is used.
                int index = adapter.frameIndex - adapter.textLayers.get(t).startFrame;
                // One Paint is shared by all layers, so a layer without fontName keeps the
                // typeface set by an earlier layer.
                if (adapter.textLayers.get(t).fontName != null)
                {
                    p.setTypeface(Typeface.createFromFile(adapter.textLayers.get(t).fontName));
                }
                // A non-empty strokeColors list supplies the text size for this frame. Otherwise
                // the fixed textSize is used.
                if (adapter.textLayers.get(t).strokeColors.size() > 0)
                {
                    p.setTextSize(adapter.textLayers.get(t).strokeColors.get(index));
                }
                else
                {
                    p.setTextSize(adapter.textLayers.get(t).textSize);
                }
                if (adapter.textLayers.get(t).colors.size() > 0)
                {
                    p.setColor(adapter.textLayers.get(t).colors.get(index));
                }
                else
                {
                    p.setColor(adapter.textLayers.get(t).color);
                }
                // A non-empty gradientColors list supplies this frame's shadow color. Radius and
                // offsets always come from the layer's fixed fields.
                if (adapter.textLayers.get(t).gradientColors.size() > 0)
                {
                    p.setShadowLayer(adapter.textLayers.get(t).shadowRadius, adapter.textLayers.get(t).shadowDx, adapter.textLayers.get(t).shadowDy, adapter.textLayers.get(t).gradientColors.get(index));
                }
                else
                {
                    p.setShadowLayer(adapter.textLayers.get(t).shadowRadius, adapter.textLayers.get(t).shadowDx, adapter.textLayers.get(t).shadowDy, adapter.textLayers.get(t).shadowColor);
                }
                // A non-empty layers list moves the text on each frame through its dx/dy.
                // Otherwise the text stays at posX/posY.
                if (adapter.textLayers.get(t).layers.size() > 0)
                {
                    c.drawText(adapter.textLayers.get(t).text, adapter.textLayers.get(t).layers.get(index).dx, adapter.textLayers.get(t).layers.get(index).dy, p);
                }
                else
                {
                    c.drawText(adapter.textLayers.get(t).text, adapter.textLayers.get(t).posX, adapter.textLayers.get(t).posY, p);
                }
            }
        }

        return effectImage;
    }


    public FontSpinnerAdapter(Context context, int resource, List<String> objects, int pos)
    {
        super(context, resource, 0, objects);
        this.initialPosition = pos;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = resource;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, parent);
    }

    public final View createItemView(final int position, ViewGroup parent)
    {
        // convertView is ignored, so every call inflates a fresh row.
        View view = inflater.inflate(itemLayoutRes, parent, false);
        String item = items.get(position);
        ((TextView) view.findViewById(R.id.item_spinner)).setText(item);
        ((TextView) view.findViewById(R.id.buttonDemoTheme)).setOnClickListener(new PreviewDialogClickListener(this));

        return view;
    }

    /**
     * Runs 31 steps spaced 100 ms apart. It must run off the main thread, because calling run
     * there would block it for about 3.1 seconds.
     */
    public class TextAnimationRunnable implements Runnable
    {
        public Bitmap frame;
        public ImageView imageView;

        public TextAnimationRunnable(Bitmap bitmap, ImageView view)
        {
            this.frame = bitmap;
            this.imageView = view;
        }

        @Override
        public void run()
        {
            // x runs from 0 to 30 inclusive, which is 31 posted redraws.
            for (int x = 0; x <= 30; x++)
            {
                try
                {
                    Thread.sleep(100);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // Each step posts a new redraw of the same source frame. frameIndex is what makes
                // successive redraws differ.
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            imageView.setImageBitmap(drawTextLayers(FontSpinnerAdapter.this, frame));
                            // Advanced only after a draw succeeds, so the next posted step draws
                            // the following frame.
                            frameIndex++;
                        }
                        catch (Exception e)
                        {
                            // A failed draw, such as an index past the end of a per-frame list,
                            // restarts the sequence at frame 0.
                            frameIndex = 0;
                            mainHandler.removeCallbacks(this);
                            e.printStackTrace();
                        }
                    }
                });

                // On the last step the counter returns to 0, so a later run starts from the first
                // frame.
                if (x >= 30) {
                    frameIndex = 0;
                    mainHandler.removeCallbacks(this);
                }
            }
        }

    }
}
