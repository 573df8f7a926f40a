/*
 * ListView adapter that reads the static MyApplicationVideoSlideshow.frameRangeSettingsList live
 * and keeps no copy of it. Each getView inflates a new row and gives it its own output-sized
 * bitmap, canvas and paint. The row's listeners receive those objects and later call back into
 * updateFrame or the AppConstants overrides, which all clear the row's bitmap and repaint it.
 * drawText is static, so it can draw an entry onto any canvas without an adapter.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RangeBarVideoSlideshow;

/**
 * The timed-text list: one row per MyApplicationVideoSlideshow.frameRangeSettingsList entry with
 * its text drawn on an output-sized preview, its colour and font buttons, size and shadow bars,
 * its text dragged to a position, and its frame range.
 */
public class FrameFragment extends BaseAdapter implements AppConstants {
    /**
     * activity and context always hold the same object.
     */
    public Activity activity;
    public Context context;

    public FrameFragment(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void refresh() {
        // Call this after changing the static list so that rows are rebuilt from it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return MyApplicationVideoSlideshow.frameRangeSettingsList.size();
    }

    @Override
    public Object getItem(int position) {
        return MyApplicationVideoSlideshow.frameRangeSettingsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id shifts when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Each call inflates a new row and allocates a new bitmap; at
        // 1920x1080, ARGB_8888 takes 1920*1080*4 = 8,294,400 bytes.
        View view = activity.getLayoutInflater().inflate(R.layout.aa_videomaker_videoslideshow_photomusic_046, parent, false);
        FrameRangeSettings item = MyApplicationVideoSlideshow.frameRangeSettingsList.get(position);
        ImageView preview = view.findViewById(R.id.ivTextPreview);
        TextView colorView = view.findViewById(R.id.tvTextColor);
        TextView fontView = view.findViewById(R.id.tvTextFont);
        TextView startText = view.findViewById(R.id.tvStartFrame);
        TextView endText = view.findViewById(R.id.tvEndFrame);
        RangeBarVideoSlideshow rangeBar = view.findViewById(R.id.rangebarText);
        ((TextView) view.findViewById(R.id.tvTextLabel)).setText(item.text);
        // Sizing the bitmap to the output puts the text at the same posX and posY in the preview
        // as in the rendered video.
        Bitmap bitmap = Bitmap.createBitmap(MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The row is drawn once before any listener is attached, so it opens showing the entry's
        // current state.
        updateFrame(position, canvas, paint, bitmap, preview);
        colorView.setBackgroundColor(item.color);
        colorView.setOnClickListener(new ColorPickerLauncherListener(this, position, colorView, canvas, paint, bitmap, preview));
        fontView.setOnClickListener(new FontSelectClickListener(this, position, canvas, paint, bitmap, preview, fontView));
        // size (level), shadow offset (offset, 50 on the bar is none) and position (dragging the text)
        SeekBar sizeBar = view.findViewById(R.id.sbTextSize);
        SeekBar shadowBar = view.findViewById(R.id.sbTextShadow);
        sizeBar.setProgress(item.level);
        // Offset -10 puts the bar at 40, and offset 0 puts it at 50.
        shadowBar.setProgress(item.offset + 50);
        sizeBar.setOnSeekBarChangeListener(new FrameLevelSeekListener(this, position, canvas, paint, bitmap, preview));
        shadowBar.setOnSeekBarChangeListener(new CenteredSeekListener(this, position, canvas, paint, bitmap, preview));
        // The touch listener receives the row's drawing objects and its position, but not this
        // adapter.
        view.findViewById(R.id.tvTextLabel).setOnTouchListener(new TextTouchListener(bitmap, canvas, paint, preview, position));
        // The frame numbers are turned into strings before being put into the format string.
        startText.setText(String.format(activity.getString(R.string.str_title_start_frame), item.startFrame + ""));
        endText.setText(String.format(activity.getString(R.string.str_title_end_frame), item.endFrame + ""));
        rangeBar.setTickStart(0);
        // The (int) cast truncates, so a total length of 0.4 becomes 0 and is then raised to 1.
        rangeBar.setTickEnd(Math.max(1, (int) MyApplicationVideoSlideshow.instance.getTotalLength()));
        // The pins are set after the tick range, so they are placed within 0 to the end tick.
        rangeBar.setRangePinsByValue(item.startFrame, item.endFrame);
        rangeBar.setOnRangeBarChangeListener(new FrameRangeListener(this, startText, endText, position));
        return view;
    }

    /** Redraws entry index's text, in its font, size, colour and shadow, on the preview bitmap. */
    public void updateFrame(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        // CLEAR wipes the bitmap to transparent. Without it, every redraw would paint over the
        // previous text.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawText(MyApplicationVideoSlideshow.frameRangeSettingsList.get(index), canvas, paint);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Draws item's text as the preview shows it, its size raised by the row's level and its shadow
     * moved by the row's offset; the renderer uses it on the frames of its range.
     */
    public static void drawText(FrameRangeSettings item, Canvas canvas, Paint paint) {
        // When fontName is null, the paint keeps whatever typeface it last had. Since the paint
        // belongs to the row, that may be a font set by an earlier redraw.
        if (item.fontName != null) {
            paint.setTypeface(Typeface.createFromFile(item.fontName));
        }
        // For example, textSize 40 with level 15 draws at 55.
        paint.setTextSize(item.textSize + item.level);
        paint.setColor(item.color);
        // The offset is added to both axes, so dx 2 and dy 2 with offset -5 move the shadow to
        // (-3, -3).
        paint.setShadowLayer(item.shadowRadius, item.shadowDx + item.offset, item.shadowDy + item.offset, item.shadowColor);
        // posY is the text baseline, not its top.
        canvas.drawText(item.text, item.posX, item.posY, paint);
    }

    /**
     * Same as updateFrame, kept as a separate entry point.
     */
    public void redrawItem(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        updateFrame(index, canvas, paint, bitmap, imageView);
    }

    @Override
    public void drawPreview(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        updateFrame(index, canvas, paint, bitmap, imageView);
    }

    @Override
    public void renderFilter(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        updateFrame(index, canvas, paint, bitmap, imageView);
    }
}
