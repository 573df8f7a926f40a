/*
 * Loads one slideshow photo into a PhotoEditorViewPhotoEditor and builds a PhotoEditorManager over
 * it. It registers this activity as the listener of two tabbed tool pagers, nine picker sheets, a
 * color strip and two seek bars, so their callbacks all land here. Text, emoji, sticker and photo
 * callbacks add items through the manager, and each one first checks itemCount, which the manager
 * reports back. Item-tap callbacks store the tapped text view, frame or image in fields, and the
 * later style, color, spacing and stroke callbacks act on those fields, so a text item must be
 * tapped before any text styling arrives. The finish button hands a timestamped JPEG save to the
 * manager's shared executor, in a folder chosen from the launch intent.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AlphaSeekBarListener;
import app.slideshow.ui.ColorAdapter;
import app.slideshow.ui.ColorFilterUtil;
import app.slideshow.ui.ColorHighlightFragment;
import app.slideshow.ui.ColorPickClickListener;
import app.slideshow.ui.DiscardKeepDialog;
import app.slideshow.ui.DismissListener;
import app.slideshow.ui.EditPhotoColorListener;
import app.slideshow.ui.EmojiBottomSheetDialog;
import app.slideshow.ui.EmojiFragment;
import app.slideshow.ui.EmojiPanelHost;
import app.slideshow.ui.EmojiPickerDialog;
import app.slideshow.ui.EmojiPickerSheet;
import app.slideshow.ui.EmojiSheet;
import app.slideshow.ui.FormatFragment;
import app.slideshow.ui.FontPickerFragment;
import app.slideshow.ui.FragmentTabsAdapter;
import app.slideshow.ui.ImageSaveResultHandler;
import app.slideshow.ui.HighlightListener;
import app.slideshow.ui.TextFormatListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.PhotoEditorCallback;
import app.slideshow.ui.PhotoEditorManager;
import app.slideshow.ui.QuotesEditDialog;
import app.slideshow.ui.ThemeCategoryListener;
import app.slideshow.ui.ColorDelegate;
import app.slideshow.ui.RotateListener;
import app.slideshow.ui.SaveImageTask;
import app.slideshow.ui.SheetEmojiDialog;
import app.slideshow.ui.StrokeListener;
import app.slideshow.ui.StickerGridSheet;
import app.slideshow.ui.SpacingFragment;
import app.slideshow.ui.ImageBrowserFragment;
import app.slideshow.ui.StickerPickerDialog;
import app.slideshow.ui.StickerSheetDialog;
import app.slideshow.ui.StickerTabFragment;
import app.slideshow.ui.FontPickListener;
import app.slideshow.ui.StrokeFragment;
import app.slideshow.ui.TabSelectionListener;
import app.slideshow.ui.TextColorFragment;
import app.slideshow.ui.TextSpacingListener;
import app.slideshow.ui.ThemeCategoryFragment;
import app.slideshow.ui.TuneTabFragment;
import app.slideshow.ui.TextColorListener;
import app.slideshow.ui.ViewOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Photo editor screen for one entry of MyApplicationVideoSlideshow.imageItems. It switches between
 * four tool panels (main, text, photo, color) and sends edits to a PhotoEditorManager. The panel
 * switchers each guard on their own stage counter: they run only while that counter is 0, then
 * raise it and zero the other three. Repeating the same selection is therefore a no-op, and
 * picking a different kind of item re-arms the others.
 */
public class EditPhotoActivityPhotoEditor extends AppCompatActivity
        implements View.OnClickListener, PhotoEditorCallback, TextFormatListener, FontPickListener, HighlightListener, TextColorListener,
        TextSpacingListener, StrokeListener, EmojiFragment.EmojiListener, StickerTabFragment.BitmapListener,
        EmojiPanelHost,
        ThemeCategoryListener, TuneTabFragment.TuneListener, QuotesEditDialog.OnQuoteSubmitListener {

    /**
     * One of nine picker sheets created in onCreate. Each is given this activity as its host, and
     * each is opened by its own show*Sheet method.
     */
    public StickerGridSheet travelSheet;
    /**
     * Hidden in onCreate and made visible only when the finish button starts a save.
     */
    public ProgressBar loadingBar;
    /**
     * Together with anchorView, this is overwritten on every applyImageOverlay or applyImageFrame
     * call, even when the panel switch in those methods is skipped.
     */
    public ImageView selectedImage;
    /**
     * Configured in onCreate to run from 0 to 255 and to start at 255. Its listener gets this
     * activity.
     */
    public SeekBar transparencySeekBar;
    /**
     * Configured in onCreate to run from 0 to 360 and to start at 0.
     */
    public SeekBar rotateSeekBar;
    public Intent launchIntent;
    /**
     * One of four tune values: brightness starts at 0, and contrast, saturation and hue start at
     * 1. Every tune callback passes all four to ColorFilterUtil, so each slider's last value
     * survives changes made on the other sliders.
     */
    public int tuneContrast = 1;
    public AdManager adsHelper;
    /**
     * Set to true only when the launch intent's "class" extra equals "v3", ignoring case. It
     * decides which folder the finish button saves into.
     */
    public boolean isVideoStorage = false;
    public ViewPager textToolPager;
    public TabLayout textToolTabLayout;
    public TabLayout imageTabLayout;
    public ViewPager imageToolPager;

    public Bitmap bitmap;

    /**
     * Last style code from 1 to 4 chosen in onItemChanged. onResult reads it so that a newly
     * loaded font keeps the chosen bold or italic style. It stays 0 until a style is picked, and 0
     * gives normal style in onResult.
     */
    public int textStyle;

    public View anchorView;

    public PhotoEditorManager editorCore;

    /**
     * Frame around the tapped text. Padding, background color and corner radius callbacks all act
     * on it, so it must be set by applyStrokeFrame or applyRoundFrame before those callbacks run.
     */
    public RoundFrameLayoutPhotoEditor textFrame;

    public RecyclerView recyclerView;

    public PhotoEditorViewPhotoEditor photoEditorView;


    public RelativeLayout textToolLayout, mainToolLayout, photoToolLayout, colorToolLayout;
    /**
     * Holds the color last passed to setFrameColor. Only its low 24 RGB bits are used. It starts
     * at 0, so setting an alpha before any color has been chosen produces black, for example
     * "#66000000".
     */
    public int textColor;
    public int tuneBrightness = 0;
    public int tuneSaturation = 1;
    /**
     * Field initializers run in textual order, so this starts at 1, copied from tuneSaturation.
     */
    public int tuneHue = tuneSaturation;
    /**
     * Image-tab position of the Text page, set to 3 in onCreate. When the main panel comes back,
     * this tab is never reselected; tab 0 is selected instead.
     */
    public int textToolIndex = 0;
    /**
     * Any nonzero value blocks the photo tap and the text-tools back button in onClick.
     * applyTypeColor raises it without checking it first, so the value can climb past 1 until
     * another panel switch zeroes it.
     */
    public int toolStage = 0;
    public int imageStage = 0;
    public int photoStage = 0;
    public int textStage = 0;
    public SheetEmojiDialog christmasSheet;
    public StickerSheetDialog foodSheet;
    public EmojiSheet loveSheet;
    public StickerPickerDialog motivationSheet;
    public EmojiBottomSheetDialog phrasesSheet;
    public ImageBrowserFragment sayingsSheet;
    public EmojiPickerSheet summerSheet;
    public EmojiPickerDialog winterSheet;
    /**
     * Null until applyStrokeFrame or applyRoundFrame runs. Every text styling callback
     * dereferences it without a check.
     */
    public StrokeTextViewPhotoEditor textView;
    /**
     * Image tab that the main panel restores. In this class it is only ever reset to 0, and only
     * when it points at the Text tab.
     */
    public int tabIndex = 0;
    /**
     * Number of items on the canvas. Each add path compares it against 6 before adding.
     */
    public int itemCount;
    public RoundFrameLayoutPhotoEditor colorPickerFrame;

    /**
     * Index into MyApplicationVideoSlideshow.imageItems, read from the "POSITION" extra with a
     * default of 0.
     */
    public int itemPosition = 0;

    /**
     * Static, so it is shared by every instance of this activity. It is reloaded from assets on
     * each onCreate and handed to the manager builder as the default typeface.
     */
    public static Typeface fontTypeface;

    /**
     * Last alpha from 0 to 255 set through onProgressChanged. onValueChanged reapplies it so that
     * picking a new color does not reset transparency.
     */
    public int textAlpha = 255;

    /**
     * Taken from MyApplicationVideoSlideshow.instance during onCreate.
     */
    public MyApplicationVideoSlideshow slideshowApp;

    public EditPhotoActivityPhotoEditor() {
        // The parsed value is not kept.
        Color.parseColor("#000000");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemChanged(int item) {
        // Codes map to Typeface style constants: 1 gives BOLD_ITALIC (3), 2 gives BOLD (1), 3
        // gives ITALIC (2), and 4 gives NORMAL through Typeface.create on the current family. Any
        // other code does nothing.
        switch (item) {
            case 1:
                textView.setTypeface(textView.getTypeface(), 3);
                textStyle = item;
                return;

            case 2:
                textView.setTypeface(textView.getTypeface(), 1);
                textStyle = item;
                return;
            case 3:
                textView.setTypeface(textView.getTypeface(), 2);
                textStyle = item;
                return;
            case 4:
                textView.setTypeface(Typeface.create(textView.getTypeface(), 0));
                textStyle = item;
                return;
            case 5:
                // The all-caps codes 5 and 6 leave textStyle unchanged, so a later font change
                // keeps the last weight or slant choice.
                textView.setAllCaps(true);
                return;
            case 6:
                textView.setAllCaps(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void addStickerText(String emoji) {
        // At most six items may be on the canvas. itemCount is updated from outside through
        // applyLegacyIndex and applyTypeValue.
        if (itemCount < 6) {
            editorCore.addText(emoji);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Example: 600x400 takes the first branch, so the height becomes 300/600*400 = 200 and the
        // result is 300x200. 400x800 gives a width of 300/800*400 = 150 and a result of 150x300. A
        // square falls into the else branch and becomes 300x300.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxWidth = 300;
        int maxHeight;
        // Fit the longer side into 300 px, keeping the aspect ratio
        if (width > height) {
            maxHeight = (int) (300.0f / width * height);
        } else {
            maxWidth = (int) (300.0f / height * width);
            maxHeight = 300;
        }

        if (itemCount < 6) {
            // Images smaller than 300 px are scaled up as well, because the target size does not
            // depend on the original size. With filter false, no bilinear filtering is applied
            // while scaling.
            editorCore.addPhoto(Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, false));
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        if (itemCount < 6) {
            // Unlike onBitmapLoaded, this adds the bitmap at its original size.
            editorCore.addImage(bitmap);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHueChanged(int progress) {
        tuneHue = progress;
        // The filter is rebuilt from all four stored tune values and set on the source image view,
        // replacing any previous filter.
        photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(tuneBrightness, tuneContrast, tuneSaturation, tuneHue));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResult(String fontPath) {
        Typeface typeface = Typeface.createFromFile(fontPath);
        int i = textStyle;
        // Uses the same code-to-style mapping as onItemChanged. Both 4 and the default 0 end in
        // NORMAL.
        if (i == 1) {
            textView.setTypeface(typeface, 3);
        } else if (i == 2) {
            textView.setTypeface(typeface, 1);
        } else if (i == 3) {
            textView.setTypeface(typeface, 2);
        } else if (i != 4) {
            textView.setTypeface(typeface, 0);
        } else {
            textView.setTypeface(typeface, 0);
        }
    }

    @Override
    public void applyImageOverlay(ImageView imageView, View itemRootView) {
        selectedImage = imageView;
        anchorView = itemRootView;
        // The overlay path hides the color panel, while applyImageFrame shows it.
        if (this.photoStage == 0) {
            SharedHelpers.showPanel(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorToolLayout.setVisibility(View.GONE);
            photoStage++;
            toolStage = 0;
            textStage = 0;
            imageStage = 0;
        }
    }

    @Override
    public void applyImageFrame(ImageView imageView, View itemRootView, View colorPicker) {
        selectedImage = imageView;
        anchorView = itemRootView;
        // Raising imageStage while zeroing photoStage lets an overlay tap right after a frame tap
        // switch panels again.
        if (this.imageStage == 0) {
            SharedHelpers.showPanel(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorToolLayout.setVisibility(View.VISIBLE);
            photoStage = 0;
            imageStage++;
            toolStage = 0;
            textStage = 0;
        }
    }

    @Override
    public void onItemSelected(int fontSize) {
        // TextView.setTextSize with a single argument uses sp units.
        textView.setTextSize(fontSize);
    }

    @Override
    public void onItemRemoved(int padding) {
        // The same pixel padding is applied to all four sides of the frame.
        textFrame.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void applyStrokeFrame(StrokeTextViewPhotoEditor strokeTextView, RoundFrameLayoutPhotoEditor anchor) {
        textView = strokeTextView;
        textFrame = anchor;
        // colorToolLayout is not touched here, so it keeps whatever visibility the last image
        // switch gave it.
        if (textStage == 0) {
            SharedHelpers.showPanel(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            toolStage = 0;
            textStage++;
            photoStage = 0;
            imageStage = 0;
        }
    }

    @Override
    public void applyBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String colorHex = "66";

    @Override
    public void setColorHex(String alphaHex) {
        // Example: textColor 0xFF2196F3 and alphaHex "80" give format "2196F3" and the color
        // "#802196F3". The stored colorHex is then reused by setFrameColor.
        String format = String.format("%06X", 0xFFFFFF & textColor);
        colorHex = alphaHex;
        ColorDelegate mBackground = textFrame.getDelegate();
        // Color.parseColor accepts only 6 or 8 hex digits after '#', so alphaHex must be exactly
        // two hex digits or parsing throws IllegalArgumentException.
        mBackground.backgroundColor = Color.parseColor("#" + colorHex + format);
        mBackground.updateBackground();
    }

    @Override
    public void setFrameColor(int color) {
        // Example: color 0xFFFF0000 with the default colorHex "66" gives "#66FF0000". The alpha of
        // the incoming color is dropped, and the stored colorHex is used instead.
        textColor = color;
        String format = String.format("%06X", 0xFFFFFF & color);
        ColorDelegate mBackground = textFrame.getDelegate();
        mBackground.backgroundColor = Color.parseColor("#" + colorHex + format);
        mBackground.updateBackground();
    }

    @Override
    public void applyTextStyle(View view, String text, int style) {
        // The dialog opens on the current text. Setting listener to this routes the edited text
        // back into onSubmit.
        QuotesEditDialog quotesEditDialog = new QuotesEditDialog(EditPhotoActivityPhotoEditor.this, text);
        quotesEditDialog.setOnDismissListener(new DismissListener(this));
        quotesEditDialog.listener = this;
        quotesEditDialog.show();
    }

    @Override
    public void setFrameRadius(int cornerRadius) {
        textFrame.getDelegate().setCornerRadius(cornerRadius);
    }

    @Override
    public void applyRoundFrame(StrokeTextViewPhotoEditor strokeTextView, RoundFrameLayoutPhotoEditor anchor) {
        textView = strokeTextView;
        textFrame = anchor;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // TextView letter spacing is measured in ems, so 0.1 adds one tenth of the text size
        // between letters.
        textView.setLetterSpacing(letterSpacing);
    }

    @Override
    public void onValueChanged(int color) {
        // Clearing the shader first is needed because a shader set on the paint would draw over
        // the plain text color.
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
        // Reapplying textAlpha keeps transparency. For example, with textAlpha 128, picking opaque
        // red ends up as half-transparent red.
        textView.setTextColor(textView.getTextColors().withAlpha(textAlpha));
    }

    @Override
    public void onProgressChanged(int alpha) {
        // Stored so that later color picks in onValueChanged keep this alpha.
        textAlpha = alpha;
        textView.setTextColor(textView.getTextColors().withAlpha(alpha));
    }

    @Override
    public void onItemMoved(int alignment) {
        // Codes other than 1, 2 and 3 leave the gravity unchanged.
        if (alignment == 1) {
            textView.setGravity(Gravity.LEFT);
        } else if (alignment == 2) {
            textView.setGravity(Gravity.CENTER);
        } else if (alignment == 3) {
            textView.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void applyLegacyIndex(int count) {
        itemCount = count;
    }

    @Override
    public void setLineHeight(int spacing) {
        TextView textView = this.textView;
        // densityDpi/160 converts dp to px. The font's own line height is then subtracted, so
        // spacing becomes the total line height. Example: densityDpi 480 and spacing 40 give 120
        // px; with a 57 px font line height, 63 px is added. A small spacing gives a negative add
        // and pulls lines together.
        textView.setLineSpacing((int) (getResources().getDisplayMetrics().densityDpi / 160.0f * spacing) - textView.getPaint().getFontMetricsInt(null), 1.0f);
    }

    @Override
    public void onBrightnessChanged(int progress) {
        // Stored before the filter is rebuilt, so the new brightness is included along with the
        // other three kept values.
        tuneBrightness = progress;
        photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(tuneBrightness, tuneContrast, tuneSaturation, tuneHue));
    }

    @Override
    public void onSaturationChanged(int progress) {
        tuneSaturation = progress;
        photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(tuneBrightness, tuneContrast, tuneSaturation, tuneHue));
    }

    @Override
    public void onContrastChanged(int progress) {
        tuneContrast = progress;
        photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(tuneBrightness, tuneContrast, tuneSaturation, tuneHue));
    }

    @Override
    public void applyTypeValue(ViewTypePhotoEditor str, int pos) {
        // Overwrites the same counter as applyLegacyIndex, so whichever of the two callbacks
        // arrives last sets the limit check.
        itemCount = pos;
    }

    @Override
    public void applyTypeColor(ViewTypePhotoEditor str, int pos) {
        // Unlike the photo tap in onClick, this runs without checking toolStage and without hiding
        // item borders, and it also hides the color panel.
        SharedHelpers.showPanel(mainToolLayout);
        colorToolLayout.setVisibility(View.GONE);
        textToolLayout.setVisibility(View.GONE);
        photoToolLayout.setVisibility(View.GONE);
        // Uses the same fallback as the photo tap in onClick: a remembered Text tab becomes tab 0
        // before it is selected.
        if (this.tabIndex == this.textToolIndex) {
            tabIndex = 0;
        }
        Objects.requireNonNull(imageTabLayout.getTabAt(tabIndex)).select();
        textStage = 0;
        toolStage++;
        imageStage = 0;
        photoStage = 0;
    }

    @Override
    public void resetType(ViewTypePhotoEditor type) {
    }

    @Override
    public void onTypeSelected(ViewTypePhotoEditor type) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgPhotoEditor) {
            // A tap on the photo hides the item borders and brings back the main tools. The Text
            // tab is replaced by tab 0 here, as in applyTypeColor, so no text is added.
            if (toolStage == 0) {
                // Borders are hidden before the panel swap, so no item looks selected while the
                // main tools are showing.
                editorCore.hideBorders();
                SharedHelpers.showPanel(mainToolLayout);
                textToolLayout.setVisibility(View.GONE);
                photoToolLayout.setVisibility(View.GONE);
                if (tabIndex == textToolIndex) {
                    tabIndex = 0;
                }
                Objects.requireNonNull(imageTabLayout.getTabAt(tabIndex)).select();
                textStage = 0;
                toolStage++;
                photoStage = 0;
                imageStage = 0;
            }
        } else if (id != R.id.btnAddText_toolbar) {
            // The photo back button opens the same discard-or-keep dialog as onBackPressed, but
            // here any exception from show is caught and printed.
            if (id == R.id.btnBackPhoto) {
                Dialog builder = new DiscardKeepDialog(this);
                // The transparent window background leaves only the dialog's own layout visible.
                builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.btnBackTextTools) {
                // Differs from the photo tap: it always selects tab 0 and leaves item borders as
                // they are.
                if (toolStage == 0) {
                    SharedHelpers.showPanel(mainToolLayout);
                    textToolLayout.setVisibility(View.GONE);
                    photoToolLayout.setVisibility(View.GONE);
                    Objects.requireNonNull(imageTabLayout.getTabAt(0)).select();
                    textStage = 0;
                    toolStage++;
                    photoStage = 0;
                    imageStage = 0;
                }
            } else if (id != R.id.btnFinishPhoto) {
                // Nested order: redo, then undo. Any other id returns without action.
                if (id != R.id.btnRedo) {
                    if (id != R.id.btnUndo) {
                        return;
                    }
                    editorCore.undo();
                    return;
                }
                editorCore.redo();
                return;
            } else {
                // The spinner is shown before any file work starts.
                loadingBar.setVisibility(View.VISIBLE);
                String dirPath;
                // The "v3" launch uses "/PhotoEditor". Any other launch uses
                // "/.PhotoEditorForVideo", whose leading dot hides it from default listings on
                // Unix-like systems. Both sit under AppFileUtils.appDir.
                if (isVideoStorage) {
                    dirPath = "/PhotoEditor";
                } else {
                    dirPath = "/.PhotoEditorForVideo";
                }
                File file = new File(AppFileUtils.appDir + dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Names follow the pattern MI_ddMMyyyy_HHmmss.jpg, so two saves within the same
                // second share one name.
                @SuppressLint("SimpleDateFormat")
                String format = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                File outFile = new File(file.getPath() + File.separator + "MI_" + format + ".jpg");
                try {
                    // createNewFile returns false instead of throwing when the file already
                    // exists, so a same-second name is reused.
                    outFile.createNewFile();
                    ViewOptions.ViewOptionsBuilder builder = new ViewOptions.ViewOptionsBuilder();
                    builder.enabled = true;
                    builder.visible = true;
                    ViewOptions saveSettings = builder.build();
                    PhotoEditorManager editorToSave = editorCore;
                    String filePath = outFile.getAbsolutePath();
                    // Save failures are reported through ImageSaveResultHandler, not through the
                    // IOException catch below.
                    ImageSaveResultHandler handler = new ImageSaveResultHandler(this);
                    Objects.requireNonNull(editorToSave);
                    // The save runs as a SaveImageTask on PhotoEditorManager's shared executor
                    // rather than inline in this click handler.
                    PhotoEditorManager.executor.execute(new SaveImageTask(editorToSave, filePath, saveSettings, handler));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (itemCount < 6) {
            // The new text uses the doubletap string in white. The limit message here uses
            // R.string.maxtext, not R.string.max_item.
            editorCore.addColoredText(getString(R.string.doubletap), getResources().getColor(R.color.white));
        } else {
            Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SystemClock.currentThreadTimeMillis();
        super.onCreate(savedInstanceState);
        // Sets the fullscreen flag so the status bar is hidden for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_000);
        // The interstitial starts loading here, and the banner goes into the rootAdsView
        // container.
        adsHelper = new AdManager(this);
        adsHelper.loadAppnextInterstitial();
        LinearLayout adContainer = findViewById(R.id.rootAdsView);
        adsHelper.loadBanner(adContainer);
        this.slideshowApp = MyApplicationVideoSlideshow.instance;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        final ImageView undoButton = findViewById(R.id.btnUndo);
        final ImageView backButton = findViewById(R.id.btnBackPhoto);
        final ImageView redoButton = findViewById(R.id.btnRedo);
        final ImageView imgEditDone = findViewById(R.id.btnFinishPhoto);
        final ImageView btnBackToolbar = findViewById(R.id.btnBackTextTools);
        final ImageView btnCloseAddText = findViewById(R.id.btnAddText_toolbar);

        textToolLayout = findViewById(R.id.rl_text_tool);
        mainToolLayout = findViewById(R.id.rl_main_tool);
        photoToolLayout = findViewById(R.id.rl_photo_tool);
        colorToolLayout = findViewById(R.id.rl_color_photo);
        loadingBar = findViewById(R.id.progress_circular_loading);
        loadingBar.setVisibility(View.GONE);

        photoEditorView = findViewById(R.id.imgPhotoEditor);

        textToolPager = findViewById(R.id.viewpagerTextTools);
        ViewPager textPager = textToolPager;
        textToolTabLayout = findViewById(R.id.tablayoutTextTools);
        imageToolPager = findViewById(R.id.viewpagerImageTools);

        imageTabLayout = findViewById(R.id.tablayoutImageTools);


        // Each sheet gets this activity through its own callback field before it is ever shown.
        christmasSheet = new SheetEmojiDialog();
        christmasSheet.sheetBinding = EditPhotoActivityPhotoEditor.this;

        foodSheet = new StickerSheetDialog();
        foodSheet.sheetBinding = EditPhotoActivityPhotoEditor.this;

        loveSheet = new EmojiSheet();
        loveSheet.binding = EditPhotoActivityPhotoEditor.this;

        motivationSheet = new StickerPickerDialog();
        motivationSheet.callback = EditPhotoActivityPhotoEditor.this;

        phrasesSheet = new EmojiBottomSheetDialog();
        phrasesSheet.selector = EditPhotoActivityPhotoEditor.this;

        sayingsSheet = new ImageBrowserFragment();
        sayingsSheet.selector = EditPhotoActivityPhotoEditor.this;

        summerSheet = new EmojiPickerSheet();
        summerSheet.emojiCallback = EditPhotoActivityPhotoEditor.this;

        winterSheet = new EmojiPickerDialog();
        winterSheet.emojiHost = EditPhotoActivityPhotoEditor.this;

        travelSheet = new StickerGridSheet();
        travelSheet.host = EditPhotoActivityPhotoEditor.this;

        // All seven buttons share onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        btnBackToolbar.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        imgEditDone.setOnClickListener(this);
        photoEditorView.setOnClickListener(this);
        btnCloseAddText.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_color_photo);
        transparencySeekBar = findViewById(R.id.seekbar_photo_transparency);
        rotateSeekBar = findViewById(R.id.seekbar_rotate);
        colorPickerFrame = findViewById(R.id.btn_picker_color_photo);

        recyclerView.setHasFixedSize(true);
        // A horizontal, fixed-size color strip whose picks reach this activity through
        // EditPhotoColorListener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ColorAdapter(this, new EditPhotoColorListener(this)));

        colorPickerFrame.setOnClickListener(new ColorPickClickListener(this));

        // The range matches alpha from 0 to 255, and the bar starts fully opaque.
        transparencySeekBar.setMax(255);
        transparencySeekBar.setProgress(255);
        transparencySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        rotateSeekBar.setMax(360);
        rotateSeekBar.setProgress(0);
        rotateSeekBar.setOnSeekBarChangeListener(new RotateListener(this));

        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();

        // Must be loaded before the builder below, which takes it as the manager's typeface.
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        PhotoEditorManager.Builder builder = new PhotoEditorManager.Builder(this, photoEditorView);
        builder.enabled = true;
        builder.typeface = fontTypeface;

        PhotoEditorManager core = new PhotoEditorManager(builder, null);
        editorCore = core;
        // A static field, so the most recently created editor receives the manager's callbacks,
        // including the itemCount updates.
        PhotoEditorManager.callback = this;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        this.isVideoStorage = false;
        this.launchIntent = this.getIntent();
        itemPosition = this.launchIntent.getIntExtra("POSITION", 0);
        // The "class" extra is read without a null check, so the launch intent must always carry
        // it.
        if (this.launchIntent.getStringExtra("class").equalsIgnoreCase("v3")) {
            this.isVideoStorage = true;
        }
        // finish() does not end onCreate, so the pagers and tabs below are still built when the
        // position is out of range.
        if (this.itemPosition >= MyApplicationVideoSlideshow.imageItems.size()) {
            finish();
        } else {

            String selectedPhotoPath = MyApplicationVideoSlideshow.imageItems.get(this.itemPosition).path;
            RequestManager requestManager = Glide.with(this);
            // Glide loads the image path straight into the editor's source view.
            requestManager.load(MyApplicationVideoSlideshow.imageItems.get(this.itemPosition).path).into(photoEditorView.getSource());
        }
        SystemClock.currentThreadTimeMillis();

        SystemClock.currentThreadTimeMillis();

        ViewPager viewPager = textPager;
        // Page order here fixes the text tab indices 0 to 5 used when the custom tab views are
        // attached below: Font, Format, Color, Stroke, Highlight, Spacing.
        FragmentTabsAdapter pagerAdapter = new FragmentTabsAdapter(this.getSupportFragmentManager());
        FontPickerFragment fontPicker = new FontPickerFragment();
        fontPicker.adapter = EditPhotoActivityPhotoEditor.this;
        pagerAdapter.fragments.add(fontPicker);
        pagerAdapter.titles.add("Font");
        FormatFragment formatPage = new FormatFragment();
        pagerAdapter.fragments.add(formatPage);
        pagerAdapter.titles.add("Format");
        formatPage.formatListener = EditPhotoActivityPhotoEditor.this;
        TextColorFragment colorPage = new TextColorFragment();
        pagerAdapter.fragments.add(colorPage);
        pagerAdapter.titles.add("Color");
        colorPage.textStyleController = EditPhotoActivityPhotoEditor.this;
        StrokeFragment strokePage = new StrokeFragment();
        pagerAdapter.fragments.add(strokePage);
        pagerAdapter.titles.add("Stroke");

        strokePage.strokeController = EditPhotoActivityPhotoEditor.this;
        ColorHighlightFragment highlightPage = new ColorHighlightFragment();
        pagerAdapter.fragments.add(highlightPage);
        pagerAdapter.titles.add("Highlight");

        highlightPage.listener = EditPhotoActivityPhotoEditor.this;
        SpacingFragment spacingPage = new SpacingFragment();
        pagerAdapter.fragments.add(spacingPage);
        pagerAdapter.titles.add("Spacing");

        spacingPage.listener = EditPhotoActivityPhotoEditor.this;
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 covers all six text pages, so none of them is destroyed while swiping.
        viewPager.setOffscreenPageLimit(6);

        // setupWithViewPager creates the tabs from the adapter, so it must run before getTabAt.
        // Otherwise getTabAt returns null and requireNonNull throws.
        textToolTabLayout.setupWithViewPager(textToolPager);
        FragmentTabsAdapter imagePagerAdapter = new FragmentTabsAdapter(this.getSupportFragmentManager());
        StickerTabFragment stickerPage = new StickerTabFragment();
        imagePagerAdapter.fragments.add(stickerPage);
        imagePagerAdapter.titles.add("Sticker");
        stickerPage.listener = EditPhotoActivityPhotoEditor.this;
        ThemeCategoryFragment overlayPage = new ThemeCategoryFragment();
        imagePagerAdapter.fragments.add(overlayPage);
        imagePagerAdapter.titles.add("Overlays");

        overlayPage.listener = EditPhotoActivityPhotoEditor.this;
        EmojiFragment emojiPage = new EmojiFragment();

        imagePagerAdapter.fragments.add(emojiPage);
        imagePagerAdapter.titles.add("Emoji");

        emojiPage.listener = EditPhotoActivityPhotoEditor.this;
        // The Text page is a plain Fragment with no listener. Returning to the main panel never
        // selects this tab.
        Fragment textPage = new Fragment();
        imagePagerAdapter.fragments.add(textPage);
        imagePagerAdapter.titles.add("Text");

        TuneTabFragment tunePage = new TuneTabFragment();
        imagePagerAdapter.fragments.add(tunePage);
        imagePagerAdapter.titles.add("Tunes");

        tunePage.listener = EditPhotoActivityPhotoEditor.this;
        imageToolPager.setAdapter(imagePagerAdapter);
        imageTabLayout.setupWithViewPager(imageToolPager);

        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();


        // Each tab gets the same inflated layout with an icon above its label, replacing the
        // default tab view created by setupWithViewPager.
        TextView fontTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        fontTab.setText("Font");
        fontTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_028, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(0)).setCustomView(fontTab);


        TextView formatTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        formatTab.setText("Format");
        formatTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_031, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(1)).setCustomView(formatTab);


        TextView colorTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        colorTab.setText("Color");
        colorTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_044, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(2)).setCustomView(colorTab);

        TextView strokeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        strokeTab.setText("Stroke");
        strokeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_035, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(3)).setCustomView(strokeTab);

        TextView highlightTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        highlightTab.setText("Highlight");
        highlightTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_038, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(4)).setCustomView(highlightTab);

        TextView spacingTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        spacingTab.setText("Spacing");
        spacingTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_042, 0, 0);
        Objects.requireNonNull(textToolTabLayout.getTabAt(5)).setCustomView(spacingTab);

        TextView stickerTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        stickerTab.setText("Sticker");
        stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_023, 0, 0);
        Objects.requireNonNull(imageTabLayout.getTabAt(0)).setCustomView(stickerTab);

        //overlays
        TextView overlaysTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        overlaysTab.setText("Overlays");
        overlaysTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_003, 0, 0);
        Objects.requireNonNull(imageTabLayout.getTabAt(1)).setCustomView(overlaysTab);

        //emoji
        TextView emojiTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        emojiTab.setText("Emoji");
        emojiTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_054, 0, 0);
        Objects.requireNonNull(imageTabLayout.getTabAt(2)).setCustomView(emojiTab);

        //text
        TextView textTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textTab.setText("Text");
        textTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_024, 0, 0);
        // Must match the index where the Text page was added to imagePagerAdapter, since the
        // main-panel switches compare tabIndex against it.
        textToolIndex = 3;
        Objects.requireNonNull(imageTabLayout.getTabAt(3)).setCustomView(textTab);

        //tunes
        TextView tuneTab = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        tuneTab.setText("Tune");
        tuneTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_047, 0, 0);
        Objects.requireNonNull(imageTabLayout.getTabAt(4)).setCustomView(tuneTab);

        // Extra-large screens use fixed tab mode; other sizes keep the layout's own mode.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            imageTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        TabLayout tabLayout = imageTabLayout;
        TabSelectionListener tabListener = new TabSelectionListener(EditPhotoActivityPhotoEditor.this);
        // Added after the custom views are in place, so the setup steps above do not reach this
        // listener.
        tabLayout.addOnTabSelectedListener(tabListener);

        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();

    }

    @Override
    public void showChristmasSheet() {
        // DialogFragment.show throws if the same fragment is already added, so the isAdded check
        // keeps a second tap from reopening the open sheet. The other show*Sheet methods follow
        // the same pattern.
        if (!christmasSheet.isAdded()) {
            christmasSheet.show(getSupportFragmentManager(), christmasSheet.getTag());
        }
    }

    @Override
    public void onSubmit(String quotes) {
        // The text is set before the panel check, so it updates even when the text panel is
        // already showing.
        textView.setText(quotes);
        if (textStage == 0) {
            SharedHelpers.showPanel(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            toolStage = 0;
            textStage++;
            photoStage = 0;
            imageStage = 0;
        }
    }

    @Override
    public void onStrokeColorChanged(int slot) {
        textView.setStrokeColor(slot);
    }

    @Override
    public void showPhrasesSheet() {
        if (!phrasesSheet.isAdded()) {
            phrasesSheet.show(getSupportFragmentManager(), phrasesSheet.getTag());
        }
    }

    @Override
    public void onStrokeWidthChanged(int slot) {
        textView.setStrokeWidth(slot);
    }


    @Override
    public void showFoodSheet() {
        if (!foodSheet.isAdded()) {
            foodSheet.show(getSupportFragmentManager(), foodSheet.getTag());
        }
    }

    @Override
    public void showLoveSheet() {
        if (!loveSheet.isAdded()) {
            loveSheet.show(getSupportFragmentManager(), loveSheet.getTag());
        }
    }

    @Override
    public void showSayingsSheet() {
        if (!sayingsSheet.isAdded()) {
            sayingsSheet.show(getSupportFragmentManager(), sayingsSheet.getTag());
        }
    }

    @Override
    public void showWinterSheet() {
        if (!winterSheet.isAdded()) {
            winterSheet.show(getSupportFragmentManager(), winterSheet.getTag());
        }
    }

    @Override
    public void showSummerSheet() {
        if (!summerSheet.isAdded()) {
            summerSheet.show(getSupportFragmentManager(), summerSheet.getTag());
        }
    }

    @Override
    public void showMotivationSheet() {
        if (!motivationSheet.isAdded()) {
            motivationSheet.show(getSupportFragmentManager(), motivationSheet.getTag());
        }
    }

    @Override
    public void showTravelSheet() {
        if (!travelSheet.isAdded()) {
            travelSheet.show(getSupportFragmentManager(), travelSheet.getTag());
        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; leaving goes through the discard-or-keep
        // dialog.
        Dialog discardDialog = new DiscardKeepDialog(this);
        discardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        discardDialog.show();
    }
}
