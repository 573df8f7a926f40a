/*
 * Runs the screen where the user builds a label for one slide: text, stickers, emoji and photos
 * are placed over a canvas sized to the slideshow's output aspect ratio, and the result is saved
 * as an image. onCreate wires the layout, the sticker and emoji sheets, the two tool pagers and a
 * PhotoEditorManager, and registers this activity as the listener for all of them. It then reloads
 * the items already saved for the selected slide. Later, the editor reports the text view and
 * frame being edited through applyStrokeFrame or applyRoundFrame, and every text format callback
 * acts on those two fields. Four counters decide which tool panel is visible, and itemCount caps
 * the items at six.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.FrameLayout;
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
import app.slideshow.ui.LabelColorSelectListener;
import app.slideshow.ui.BitmapLoadCallback;
import app.slideshow.ui.ColorAdapter;
import app.slideshow.ui.ColorFilterUtil;
import app.slideshow.ui.ColorHighlightFragment;
import app.slideshow.ui.ColorPickerClickListener;
import app.slideshow.ui.DiscardKeepDialog;
import app.slideshow.ui.EmojiBottomSheetDialog;
import app.slideshow.ui.EmojiFragment;
import app.slideshow.ui.EmojiPanelHost;
import app.slideshow.ui.EmojiPickerDialog;
import app.slideshow.ui.EmojiPickerSheet;
import app.slideshow.ui.EmojiSheet;
import app.slideshow.ui.FontPickerFragment;
import app.slideshow.ui.FormatFragment;
import app.slideshow.ui.FragmentTabsAdapter;
import app.slideshow.ui.Frame;
import app.slideshow.ui.HighlightListener;
import app.slideshow.ui.TextFormatListener;
import app.slideshow.ui.LabelDismissListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.PhotoEditorCallback;
import app.slideshow.ui.PhotoEditorManager;
import app.slideshow.ui.QuotesEditDialog;
import app.slideshow.ui.ThemeCategoryListener;
import app.slideshow.ui.RotationSeekBarListener;
import app.slideshow.ui.ColorDelegate;
import app.slideshow.ui.SaveResultCallback;
import app.slideshow.ui.ScreenSize;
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
import app.slideshow.ui.TabSelectListener;
import app.slideshow.ui.TextColorFragment;
import app.slideshow.ui.TextSpacingListener;
import app.slideshow.ui.ThemeCategoryFragment;
import app.slideshow.ui.TransparencyListener;
import app.slideshow.ui.TuneTabFragment;
import app.slideshow.ui.TextColorListener;
import app.slideshow.ui.ViewOptions;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class AddLabelForVideoActivityVideoSlideshow extends AppCompatActivity implements View.OnClickListener, PhotoEditorCallback, TextFormatListener, FontPickListener, HighlightListener, TextColorListener, TextSpacingListener, StrokeListener, EmojiFragment.EmojiListener, StickerTabFragment.BitmapListener, EmojiPanelHost, ThemeCategoryListener, TuneTabFragment.TuneListener, QuotesEditDialog.OnQuoteSubmitListener {
    /**
     * The four tune values are kept so that each tune callback can rebuild the whole filter.
     * tuneBrightness starts at 0 and the other three start at 1.
     */
    public int tuneSaturation = 1;
    /**
     * Number of items on the canvas, written only by applyLegacyIndex and applyTypeValue. Every
     * add path compares it with 6 before adding.
     */
    public int itemCount;
    public RecyclerView colorRecyclerView;
    public StickerPickerDialog stickerPickerDialog;
    public StickerSheetDialog stickerSheetDialog;
    public EmojiBottomSheetDialog emojiBottomSheetDialog;
    public ImageBrowserFragment stickerBottomSheetDialog;
    public EmojiPickerSheet emojiPickerSheet;
    public EmojiSheet emojiSheet;
    public EmojiPickerDialog emojiPickerDialog;
    public StickerGridSheet stickerGridSheet;
    public SheetEmojiDialog sheetEmojiDialog;
    /**
     * Alpha byte, as two hex digits, that setFrameColor and setColorHex put in front of the
     * frame color.
     */
    public String alphaHex = "66";
    public Bitmap sourceBitmap;
    public PhotoEditorViewPhotoEditor photoEditorView;
    public RoundFrameLayoutPhotoEditor pickerColorFrame;
    public RoundFrameLayoutPhotoEditor colorPickerFrame;
    /**
     * Last color passed to setFrameColor. setColorHex reuses its RGB part when only the alpha
     * digits change.
     */
    public int currentColor;
    public ImageView selectedImageView;
    public View selectedToolView;
    public TabLayout textTabLayout;
    public TabLayout imageTabLayout;
    public StrokeTextViewPhotoEditor editedTextView;
    public RelativeLayout mainToolLayout;
    public RelativeLayout photoToolLayout;
    public RelativeLayout textToolLayout;
    public RelativeLayout colorPhotoLayout;
    public SeekBar transparencySeekBar;
    public SeekBar rotateSeekBar;
    /**
     * Style case chosen by onItemChanged, from 1 to 4. onResult reads it so that a newly picked
     * font file keeps that style. It stays 0 until a style is chosen.
     */
    public int textStyleMode;
    /**
     * Index of the Text tab in imageTabLayout. onCreate sets it to 3 to match the order the image
     * tool fragments are added in, and applyTypeColor checks it.
     */
    public int defaultTabIndex = 0;
    public PhotoEditorManager stickerEditor;
    public MyApplicationVideoSlideshow appInstance;
    public ViewPager textToolsPager;
    public ViewPager imageToolsPager;
    /**
     * Alpha from 0 to 255 last set by onProgressChanged. onValueChanged applies it again after
     * changing the color, so the transparency survives a color change.
     */
    public int textAlpha = 255;
    public int tuneBrightness = 0;
    public int tuneContrast = 1;
    public int tuneHue = 1;
    /**
     * toolStage, panelState, secondaryPanelState and textPanelState each guard one panel. A panel
     * is shown only while its counter is 0. Showing it raises that counter and sets the others
     * back to 0, so repeated calls do not show it again until another panel has been opened.
     */
    public int toolStage = 0;

    public AdManager adsHelper;
    public ProgressBar loadingProgressBar;
    public int panelState = 0;
    public int secondaryPanelState = 0;
    public int textPanelState = 0;
    /**
     * Image tool tab to select when returning to the main tools. The canvas click turns 0 into 1,
     * and applyTypeColor turns the Text tab index into 0.
     */
    public int selectedTabIndex = 0;

    public AddLabelForVideoActivityVideoSlideshow() {
        Color.parseColor("#000000");
    }

    /**
     * Each showXxxSheet method shows its own DialogFragment only when isAdded is false. Showing a
     * fragment that is already added would make the FragmentManager throw, so a second tap while
     * the sheet is open does nothing. All the sheets are created once in onCreate and reused, with
     * this activity set as their host.
     */
    @Override
    public void showLoveSheet() {
        if (!this.stickerGridSheet.isAdded()) {
            StickerGridSheet dialog = this.stickerGridSheet;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showFoodSheet() {
        if (!this.stickerPickerDialog.isAdded()) {
            StickerPickerDialog dialog = this.stickerPickerDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showSummerSheet() {
        if (!this.emojiBottomSheetDialog.isAdded()) {
            EmojiBottomSheetDialog dialog = this.emojiBottomSheetDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showWinterSheet() {
        if (!this.emojiPickerDialog.isAdded()) {
            EmojiPickerDialog dialog = this.emojiPickerDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    /**
     * Clears any shader on the paint first, so the flat color is what gets drawn. It then sets the
     * color and puts textAlpha back on it. For example, textAlpha 128 with red 0xFFFF0000 gives an
     * on-screen alpha of 128.
     */
    @Override
    public void onValueChanged(int i) {
        this.editedTextView.getPaint().setShader(null);
        this.editedTextView.setTextColor(i);
        StrokeTextViewPhotoEditor textView = this.editedTextView;
        textView.setTextColor(textView.getTextColors().withAlpha(this.textAlpha));
    }

    @Override
    public void showMotivationSheet() {
        if (!this.emojiPickerSheet.isAdded()) {
            EmojiPickerSheet dialog = this.emojiPickerSheet;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showTravelSheet() {
        if (!this.emojiSheet.isAdded()) {
            EmojiSheet dialog = this.emojiSheet;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showSayingsSheet() {
        if (!this.stickerBottomSheetDialog.isAdded()) {
            ImageBrowserFragment dialog = this.stickerBottomSheetDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showPhrasesSheet() {
        if (!this.stickerSheetDialog.isAdded()) {
            StickerSheetDialog dialog = this.stickerSheetDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void showChristmasSheet() {
        if (!this.sheetEmojiDialog.isAdded()) {
            SheetEmojiDialog dialog = this.sheetEmojiDialog;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    /**
     * Scales the longer side down to 300 px and keeps the aspect ratio. For example, 1200x800
     * gives width 300 and height (300/1200)*800 = 200, and 600x900 gives height 300 and width 200.
     * A square bitmap takes the else branch, so both sides become 300.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        int i;
        int i2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            i2 = 300;
            i = (int) ((300.0f / width) * height);
        } else {
            i = 300;
            i2 = (int) ((300.0f / height) * width);
        }
        // The scaled copy is made only after the six-item check passes. When the cap is reached, a
        // toast is shown and nothing is added.
        if (this.itemCount < 6) {
            this.stickerEditor.addPhoto(Bitmap.createScaledBitmap(bitmap, i2, i, false));
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the bitmap at its own size, unlike onBitmapLoaded, and keeps the same six-item cap.
     */
    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        if (this.itemCount < 6) {
            this.stickerEditor.addImage(bitmap);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onContrastChanged(int tuneValue) {
        // Each tune callback changes one of the four filter parameters and rebuilds the filter
        // from all four, so the other three settings stay as they were. The start values are
        // tuneBrightness 0 and the other three 1.
        this.tuneContrast = tuneValue;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(this.tuneBrightness, this.tuneContrast, this.tuneSaturation, this.tuneHue));
    }

    @Override
    public void onHueChanged(int tuneValue) {
        this.tuneHue = tuneValue;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(this.tuneBrightness, this.tuneContrast, this.tuneSaturation, this.tuneHue));
    }

    @Override
    public void onBrightnessChanged(int tuneValue) {
        this.tuneBrightness = tuneValue;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(this.tuneBrightness, this.tuneContrast, this.tuneSaturation, this.tuneHue));
    }

    @Override
    public void onSaturationChanged(int tuneValue) {
        this.tuneSaturation = tuneValue;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.buildColorFilter(this.tuneBrightness, this.tuneContrast, this.tuneSaturation, this.tuneHue));
    }

    /**
     * Called from QuotesEditDialog through its listener field after applyTextStyle opened it. Puts
     * the submitted text on the current text view.
     */
    @Override
    public void onSubmit(String str) {
        this.editedTextView.setText(str);
        // Opens the text tool panel only if it is not already showing, and resets the other panel
        // counters so their panels can open again later.
        if (this.textPanelState == 0) {
            RelativeLayout relativeLayout = this.textToolLayout;
            SharedHelpers.showPanel(relativeLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.toolStage = 0;
            this.textPanelState++;
            this.secondaryPanelState = 0;
            this.panelState = 0;
        }
    }

    /**
     * Builds an "#AARRGGBB" string from alphaHex and the color's RGB. For example, alphaHex "66"
     * with color 0xFF112233 gives "#66112233", so the frame gets the new hue at the stored
     * transparency instead of the color's own alpha.
     */
    @Override
    public void setFrameColor(int i) {
        this.currentColor = i;
        // The mask drops the alpha byte, so %06X always gives exactly six digits, including
        // leading zeros for dark colors.
        String fmtHex = String.format("%06X", i & 16777215);
        ColorDelegate delegate = this.colorPickerFrame.getDelegate();
        delegate.backgroundColor = Color.parseColor("#" + (this.alphaHex + fmtHex));
        delegate.updateBackground();
    }

    /**
     * Changes only the frame's alpha. str is put in front of the six RGB digits of currentColor,
     * so it must be two hex digits for Color.parseColor to accept the result; any other string
     * makes parseColor throw IllegalArgumentException.
     */
    @Override
    public void setColorHex(String str) {
        String fmtHex = String.format("%06X", this.currentColor & 16777215);
        this.alphaHex = str;
        ColorDelegate delegate = this.colorPickerFrame.getDelegate();
        delegate.backgroundColor = Color.parseColor("#" + (this.alphaHex + fmtHex));
        delegate.updateBackground();
    }

    @Override
    public void setFrameRadius(int i) {
        this.colorPickerFrame.getDelegate().setCornerRadius(i);
    }

    /**
     * Reads i as the wanted line height in dp and converts it to pixels using densityDpi/160. It
     * then subtracts the font's own line spacing to get the extra spacing to add.
     */
    @Override
    public void setLineHeight(int i) {
        TextView textView = this.editedTextView;
        // For example, at densityDpi 480 with i = 20 and a font spacing of 40 px, the target is 60
        // px and the added spacing is 20. A value below the font's spacing gives a negative
        // addition and tighter lines.
        int spacingAdd = (int) ((((float) getResources().getDisplayMetrics().densityDpi) / 160.0f) * ((float) i)) - textView.getPaint().getFontMetricsInt(null);
        textView.setLineSpacing(spacingAdd, 1.0f);
    }

    @Override
    public void setLetterSpacing(float f) {
        this.editedTextView.setLetterSpacing(f);
    }

    /**
     * Sets the same padding on all four sides of the current text frame, so the distance between
     * the text and the frame's background grows evenly.
     */
    @Override
    public void onItemRemoved(int i) {
        this.colorPickerFrame.setPadding(i, i, i, i);
    }

    /**
     * Cases 1 to 4 apply a style to the current typeface and record the case in textStyleMode.
     * Each case passes the same style int that onResult uses for that mode. Case 4 builds the
     * plain typeface through Typeface.create.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onItemChanged(int i) {
        switch (i) {
            case 1:
                TextView textView = this.editedTextView;
                textView.setTypeface(textView.getTypeface(), 3);
                this.textStyleMode = i;
                return;
            case 2:
                StrokeTextViewPhotoEditor boldText = this.editedTextView;
                boldText.setTypeface(boldText.getTypeface(), 1);
                this.textStyleMode = i;
                return;
            case 3:
                TextView textView2 = this.editedTextView;
                textView2.setTypeface(textView2.getTypeface(), 2);
                this.textStyleMode = i;
                return;
            case 4:
                StrokeTextViewPhotoEditor plainText = this.editedTextView;
                plainText.setTypeface(Typeface.create(plainText.getTypeface(), 0));
                this.textStyleMode = i;
                return;
            // The caps cases do not change textStyleMode, so the caps setting and the font style
            // stay independent. Any other value is ignored.
            case 5:
                this.editedTextView.setAllCaps(true);
                return;
            case 6:
                this.editedTextView.setAllCaps(false);
                return;
            default:
                return;
        }
    }

    /**
     * Font loaded from the assets in onCreate and handed to the PhotoEditorManager builder. It is
     * static, so every instance of this activity shares it.
     */
    public static Typeface customTypeface;

    /**
     * Loads the font file at path str and applies it with the style int matching textStyleMode.
     * Mode 4 and the unset mode 0 both use style 0. Typeface.createFromFile throws if the file
     * cannot be read as a font.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResult(String str) {
        if (this.textStyleMode == 1) {
            this.editedTextView.setTypeface(Typeface.createFromFile(str), 3);
        } else if (this.textStyleMode == 2) {
            this.editedTextView.setTypeface(Typeface.createFromFile(str), 1);
        } else if (this.textStyleMode == 3) {
            this.editedTextView.setTypeface(Typeface.createFromFile(str), 2);
        } else if (this.textStyleMode == 4) {
            this.editedTextView.setTypeface(Typeface.createFromFile(str), 0);
        } else {
            this.editedTextView.setTypeface(Typeface.createFromFile(str), 0);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemMoved(int i) {
        // 1 is left, 2 is centre and 3 is right. Any other value leaves the gravity unchanged.
        if (i == 1) {
            this.editedTextView.setGravity(Gravity.LEFT);
        } else if (i == 2) {
            this.editedTextView.setGravity(Gravity.CENTER);
        } else if (i == 3) {
            this.editedTextView.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void onStrokeColorChanged(int i) {
        this.editedTextView.setStrokeColor(i);
    }

    @Override
    public void onStrokeWidthChanged(int i) {
        this.editedTextView.setStrokeWidth(i);
    }

    /**
     * Stores the alpha for later color changes and applies it right away to the current text
     * colors.
     */
    @Override
    public void onProgressChanged(int i) {
        this.textAlpha = i;
        StrokeTextViewPhotoEditor editedText = this.editedTextView;
        editedText.setTextColor(editedText.getTextColors().withAlpha(i));
    }

    /**
     * Uses TextView.setTextSize(float), which reads the value in scaled pixels.
     */
    @Override
    public void onItemSelected(int i) {
        this.editedTextView.setTextSize((float) i);
    }

    /**
     * Adds an emoji or sticker string as a text item, with the same six-item cap as the bitmap
     * paths.
     */
    @Override
    public void addStickerText(String str) {
        if (this.itemCount < 6) {
            this.stickerEditor.addText(str);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes newTextView and newFrame the targets of all later text format callbacks, then opens
     * the text tools. applyRoundFrame rebinds the same two fields but leaves the panels as they
     * are.
     */
    @Override
    public void applyStrokeFrame(StrokeTextViewPhotoEditor newTextView, RoundFrameLayoutPhotoEditor newFrame) {
        this.editedTextView = newTextView;
        this.colorPickerFrame = newFrame;
        if (this.textPanelState == 0) {
            RelativeLayout relativeLayout = this.textToolLayout;
            SharedHelpers.showPanel(relativeLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.toolStage = 0;
            this.textPanelState++;
            this.secondaryPanelState = 0;
            this.panelState = 0;
        }
    }

    /**
     * A canvas click goes to the else branch at the end; every other button id goes through the
     * switch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgPhotoEditor) {
            switch (id) {
                case R.id.btnAddText_toolbar:
                    // New text starts as the double-tap hint string in white. Past the cap, the
                    // toast uses the text limit message instead of the general one.
                    if (this.itemCount < 6) {
                        this.stickerEditor.addColoredText(getString(R.string.doubletap), getResources().getColor(R.color.white));
                        return;
                    } else {
                        Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
                        return;
                    }
                // finish() only asks for the activity to close, so the panel reset below still
                // runs in this same call.
                case R.id.btnBackPhoto:
                    finish();
                    // falls through to reset the tool panels
                case R.id.btnBackTextTools:
                    // Returns to the main tools with the first image tab selected, but only if
                    // toolStage is 0, which means the main panel is not already showing.
                    if (this.toolStage == 0) {
                        RelativeLayout relativeLayout = this.mainToolLayout;
                        SharedHelpers.showPanel(relativeLayout);
                        this.textToolLayout.setVisibility(View.GONE);
                        this.photoToolLayout.setVisibility(View.GONE);
                        // getTabAt returns null for an index outside the tabs, and requireNonNull
                        // then throws. Index 0 always exists after onCreate.
                        TabLayout.Tab stickerTab = this.imageTabLayout.getTabAt(0);
                        Objects.requireNonNull(stickerTab);
                        stickerTab.select();
                        this.textPanelState = 0;
                        this.toolStage++;
                        this.panelState = 0;
                        this.secondaryPanelState = 0;
                        return;
                    }
                    return;
                default:
                    switch (id) {
                        // Shows the progress bar, makes sure the hidden output folder exists,
                        // creates a dated file and then starts the canvas save.
                        // SaveResultCallback, given this activity, is wrapped in the
                        // BitmapLoadCallback passed to saveImage.
                        case R.id.btnFinishPhoto:
                            this.loadingProgressBar.setVisibility(View.VISIBLE);
                            File myDirectory = new File(AppFileUtils.appDir + "/.PhotoEditorForVideo");
                            if (!myDirectory.exists()) {
                                myDirectory.mkdirs();
                            }
                            // The name is MI_ followed by day, month, year, an underscore, then
                            // hour, minute, second. Two saves within the same second share a name,
                            // and createNewFile then returns false without throwing.
                            File file = new File(myDirectory.getPath() + File.separator + "MI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                            try {
                                file.createNewFile();
                                ViewOptions.ViewOptionsBuilder optionsBuilder = new ViewOptions.ViewOptionsBuilder();
                                optionsBuilder.visible = true;
                                optionsBuilder.enabled = true;
                                optionsBuilder.build();
                                PhotoEditorManager photoEditorManager = this.stickerEditor;
                                SaveResultCallback resultCallback = new SaveResultCallback(this);
                                Objects.requireNonNull(photoEditorManager);
                                ViewOptions viewOptions = new ViewOptions.ViewOptionsBuilder().build();
                                PhotoEditorManager.photoEditorView.saveImage(new BitmapLoadCallback(photoEditorManager, viewOptions, resultCallback));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        // Undo and redo are handled entirely by the PhotoEditorManager.
                        case R.id.btnRedo:
                            this.stickerEditor.redo();
                            return;
                        case R.id.btnUndo:
                            this.stickerEditor.undo();
                            return;
                        default:
                            return;
                    }
            }
        } else if (this.toolStage == 0) {
            // Tapping empty canvas hides item borders and goes back to the main tools. The tab
            // restored is selectedTabIndex, with 0 replaced by 1 so that a canvas tap opens
            // Overlays instead of Sticker.
            this.stickerEditor.hideBorders();
            RelativeLayout relativeLayout2 = this.mainToolLayout;
            SharedHelpers.showPanel(relativeLayout2);
            this.textToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            if (this.selectedTabIndex == 0) {
                this.selectedTabIndex = 1;
            }
            TabLayout.Tab selectedTab = this.imageTabLayout.getTabAt(this.selectedTabIndex);
            Objects.requireNonNull(selectedTab);
            selectedTab.select();
            this.textPanelState = 0;
            this.toolStage++;
            this.secondaryPanelState = 0;
            this.panelState = 0;
        }
    }

    /**
     * Returns to the main tools and hides the color panel as well. If the remembered tab is the
     * Text tab, it falls back to tab 0, so the user does not land on the empty Text page. The view
     * type and the int are not read.
     */
    @Override
    public void applyTypeColor(ViewTypePhotoEditor viewTypePhotoEditor, int i) {
        RelativeLayout relativeLayout = this.mainToolLayout;
        SharedHelpers.showPanel(relativeLayout);
        this.colorPhotoLayout.setVisibility(View.GONE);
        this.textToolLayout.setVisibility(View.GONE);
        this.photoToolLayout.setVisibility(View.GONE);
        if (this.selectedTabIndex == this.defaultTabIndex) {
            this.selectedTabIndex = 0;
        }
        TabLayout.Tab selectedTab = this.imageTabLayout.getTabAt(this.selectedTabIndex);
        Objects.requireNonNull(selectedTab);
        selectedTab.select();
        this.textPanelState = 0;
        this.toolStage++;
        this.panelState = 0;
        this.secondaryPanelState = 0;
    }

    /**
     * Opens the photo tools for an overlay image, with the color panel hidden. The guard is
     * secondaryPanelState, so this panel and the one opened by applyImageFrame can each open once
     * until the other resets it.
     */
    @Override
    public void applyImageOverlay(ImageView imageView, View view) {
        this.selectedImageView = imageView;
        this.selectedToolView = view;
        if (this.secondaryPanelState == 0) {
            RelativeLayout relativeLayout = this.photoToolLayout;
            SharedHelpers.showPanel(relativeLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.textToolLayout.setVisibility(View.GONE);
            this.colorPhotoLayout.setVisibility(View.GONE);
            this.secondaryPanelState++;
            this.toolStage = 0;
            this.textPanelState = 0;
            this.panelState = 0;
        }
    }

    /**
     * Same photo tool panel as applyImageOverlay, but with the color panel visible, and guarded by
     * panelState. view2 is not read.
     */
    @Override
    public void applyImageFrame(ImageView imageView, View view, View view2) {
        this.selectedImageView = imageView;
        this.selectedToolView = view;
        if (this.panelState == 0) {
            RelativeLayout relativeLayout = this.photoToolLayout;
            SharedHelpers.showPanel(relativeLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.textToolLayout.setVisibility(View.GONE);
            this.colorPhotoLayout.setVisibility(View.VISIBLE);
            this.secondaryPanelState = 0;
            this.panelState++;
            this.toolStage = 0;
            this.textPanelState = 0;
        }
    }

    /**
     * Opens the quote editor prefilled with str. Submitting goes to onSubmit, and dismissing goes
     * to LabelDismissListener with this activity. view and i are not read.
     */
    @Override
    public void applyTextStyle(View view, String str, int i) {
        QuotesEditDialog quotesEditDialog = new QuotesEditDialog(this, str);
        quotesEditDialog.setOnDismissListener(new LabelDismissListener(this));
        quotesEditDialog.listener = this;
        quotesEditDialog.show();
    }

    /**
     * Both this and applyTypeValue only copy the editor's item count into itemCount. The six-item
     * checks rely on it being current.
     */
    @Override
    public void applyLegacyIndex(int i) {
        this.itemCount = i;
    }

    @Override
    public void applyTypeValue(ViewTypePhotoEditor viewTypePhotoEditor, int i) {
        this.itemCount = i;
    }

    /**
     * Rebinds the text view and frame that the format callbacks change, without touching the
     * panels.
     */
    @Override
    public void applyRoundFrame(StrokeTextViewPhotoEditor newTextView, RoundFrameLayoutPhotoEditor newFrame) {
        this.editedTextView = newTextView;
        this.colorPickerFrame = newFrame;
    }

    @Override
    public void applyBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    /**
     * The order matters: views are looked up before listeners are attached, the editor is built
     * before the tabs that call into it, and the canvas size is set before saved items are added
     * back.
     */
    @Override
    public void onCreate(Bundle bundle) {
        SystemClock.currentThreadTimeMillis();
        super.onCreate(bundle);
        // Hides the status bar so the canvas can use the full screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_001);
        // Starts loading an interstitial and places a banner in rootAdsView. Neither affects the
        // editor setup that follows.
        this.adsHelper = new AdManager(this);
        this.adsHelper.loadAppnextInterstitial();
        LinearLayout rootAdViewContainer = (LinearLayout) findViewById(R.id.rootAdsView);
        this.adsHelper.loadBanner(rootAdViewContainer);
        this.appInstance = MyApplicationVideoSlideshow.instance;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        ImageView undoButton = (ImageView) findViewById(R.id.btnUndo);
        ImageView backButton = (ImageView) findViewById(R.id.btnBackPhoto);
        ImageView redoButton = (ImageView) findViewById(R.id.btnRedo);
        ImageView finishButton = (ImageView) findViewById(R.id.btnFinishPhoto);
        ImageView backTextToolsButton = (ImageView) findViewById(R.id.btnBackTextTools);
        ImageView btnAddPhotoFrame = (ImageView) findViewById(R.id.btnAddText_toolbar);
        this.textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        this.mainToolLayout = (RelativeLayout) findViewById(R.id.rl_main_tool);
        this.photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        this.colorPhotoLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progress_circular_loading);
        this.loadingProgressBar.setVisibility(View.GONE);
        this.photoEditorView = (PhotoEditorViewPhotoEditor) findViewById(R.id.imgPhotoEditor);
        this.textToolsPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        this.textTabLayout = (TabLayout) findViewById(R.id.tablayoutTextTools);
        this.imageToolsPager = (ViewPager) findViewById(R.id.viewpagerImageTools);
        this.imageTabLayout = (TabLayout) findViewById(R.id.tablayoutImageTools);
        // Each sheet gets a back-reference to this activity in its own host field, which is how a
        // selection made in a sheet reaches the callbacks above.
        this.sheetEmojiDialog = new SheetEmojiDialog();
        this.sheetEmojiDialog.sheetBinding = this;
        this.stickerSheetDialog = new StickerSheetDialog();
        this.stickerSheetDialog.sheetBinding = this;
        this.emojiSheet = new EmojiSheet();
        this.emojiSheet.binding = this;
        this.stickerPickerDialog = new StickerPickerDialog();
        this.stickerPickerDialog.callback = this;
        this.emojiBottomSheetDialog = new EmojiBottomSheetDialog();
        this.emojiBottomSheetDialog.selector = this;
        this.stickerBottomSheetDialog = new ImageBrowserFragment();
        this.stickerBottomSheetDialog.selector = this;
        this.emojiPickerSheet = new EmojiPickerSheet();
        this.emojiPickerSheet.emojiCallback = this;
        this.emojiPickerDialog = new EmojiPickerDialog();
        this.emojiPickerDialog.emojiHost = this;
        this.stickerGridSheet = new StickerGridSheet();
        this.stickerGridSheet.host = this;
        // Every toolbar button, and the canvas itself, goes to the single onClick dispatcher.
        backButton.setOnClickListener(this);
        backTextToolsButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        this.photoEditorView.setOnClickListener(this);
        btnAddPhotoFrame.setOnClickListener(this);
        this.colorRecyclerView = (RecyclerView) findViewById(R.id.recycler_color_photo);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seekbar_photo_transparency);
        this.rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rotate);
        this.pickerColorFrame = (RoundFrameLayoutPhotoEditor) findViewById(R.id.btn_picker_color_photo);
        // Horizontal strip of preset colors for photo items. Selections go through
        // LabelColorSelectListener with this activity.
        this.colorRecyclerView.setHasFixedSize(true);
        this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this, new LabelColorSelectListener(this));
        this.colorRecyclerView.setAdapter(colorAdapter);
        this.pickerColorFrame.setOnClickListener(new ColorPickerClickListener(this));
        // Transparency runs from 0 to 255 and starts fully opaque. Rotation runs from 0 to 360
        // degrees and starts at 0.
        this.transparencySeekBar.setMax(255);
        this.transparencySeekBar.setProgress(255);
        this.transparencySeekBar.setOnSeekBarChangeListener(new TransparencyListener(this));
        this.rotateSeekBar.setMax(360);
        this.rotateSeekBar.setProgress(0);
        this.rotateSeekBar.setOnSeekBarChangeListener(new RotationSeekBarListener(this));
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        // The default font must be loaded before the editor is built, because the builder takes it
        // as the typeface for new text.
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        PhotoEditorManager.Builder editorBuilder = new PhotoEditorManager.Builder(this, this.photoEditorView);
        editorBuilder.enabled = true;
        editorBuilder.typeface = customTypeface;
        this.stickerEditor = new PhotoEditorManager(editorBuilder, null);
        // callback is static, so editor events go to the most recently created instance of this
        // activity.
        PhotoEditorManager.callback = this;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        ViewPager viewPager = this.textToolsPager;
        // Fragments and titles are added in pairs, so the tab order is Font, Format, Color,
        // Stroke, Highlight, Spacing. The custom tab views below are set by those same indexes.
        FragmentTabsAdapter textToolsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        FontPickerFragment fontPickerFragment = new FontPickerFragment();
        fontPickerFragment.adapter = this;
        textToolsAdapter.fragments.add(fontPickerFragment);
        textToolsAdapter.titles.add("Font");
        FormatFragment formatFragment = new FormatFragment();
        textToolsAdapter.fragments.add(formatFragment);
        textToolsAdapter.titles.add("Format");
        formatFragment.formatListener = this;
        TextColorFragment textColorFragment = new TextColorFragment();
        textToolsAdapter.fragments.add(textColorFragment);
        textToolsAdapter.titles.add("Color");
        textColorFragment.textStyleController = this;
        StrokeFragment strokeFragment = new StrokeFragment();
        textToolsAdapter.fragments.add(strokeFragment);
        textToolsAdapter.titles.add("Stroke");
        strokeFragment.strokeController = this;
        ColorHighlightFragment colorHighlightFragment = new ColorHighlightFragment();
        textToolsAdapter.fragments.add(colorHighlightFragment);
        textToolsAdapter.titles.add("Highlight");
        colorHighlightFragment.listener = this;
        SpacingFragment spacingFragment = new SpacingFragment();
        textToolsAdapter.fragments.add(spacingFragment);
        textToolsAdapter.titles.add("Spacing");
        spacingFragment.listener = this;
        viewPager.setAdapter(textToolsAdapter);
        // With a limit of 6, all six text tool pages stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        this.textTabLayout.setupWithViewPager(this.textToolsPager);
        ViewPager imagePager = this.imageToolsPager;
        // Image tool tabs in order: Sticker, Overlays, Emoji, Text, Tunes. The Text tab holds a
        // plain Fragment with no listener.
        FragmentTabsAdapter imageToolsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        StickerTabFragment stickerTabFragment = new StickerTabFragment();
        imageToolsAdapter.fragments.add(stickerTabFragment);
        imageToolsAdapter.titles.add("Sticker");
        stickerTabFragment.listener = this;
        ThemeCategoryFragment themeCategoryFragment = new ThemeCategoryFragment();
        imageToolsAdapter.fragments.add(themeCategoryFragment);
        imageToolsAdapter.titles.add("Overlays");
        themeCategoryFragment.listener = this;
        EmojiFragment emojiFragment = new EmojiFragment();
        imageToolsAdapter.fragments.add(emojiFragment);
        imageToolsAdapter.titles.add("Emoji");
        emojiFragment.listener = this;
        Fragment textFragment = new Fragment();
        imageToolsAdapter.fragments.add(textFragment);
        imageToolsAdapter.titles.add("Text");
        TuneTabFragment tuneTabFragment = new TuneTabFragment();
        imageToolsAdapter.fragments.add(tuneTabFragment);
        imageToolsAdapter.titles.add("Tunes");
        tuneTabFragment.listener = this;
        imagePager.setAdapter(imageToolsAdapter);
        this.imageTabLayout.setupWithViewPager(this.imageToolsPager);
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        // Every tab gets the same inflated icon-and-title layout with its own top drawable. Each
        // getTabAt index must exist, or requireNonNull throws.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView.setText("Font");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_028, 0, 0);
        TabLayout.Tab fontTab = this.textTabLayout.getTabAt(0);
        Objects.requireNonNull(fontTab);
        fontTab.setCustomView(textView);
        TextView textView2 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView2.setText("Format");
        textView2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_031, 0, 0);
        TabLayout.Tab formatTab = this.textTabLayout.getTabAt(1);
        Objects.requireNonNull(formatTab);
        formatTab.setCustomView(textView2);
        TextView textView3 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView3.setText("Color");
        textView3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_044, 0, 0);
        TabLayout.Tab colorTab = this.textTabLayout.getTabAt(2);
        Objects.requireNonNull(colorTab);
        colorTab.setCustomView(textView3);
        TextView textView4 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView4.setText("Stroke");
        textView4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_035, 0, 0);
        TabLayout.Tab strokeTab = this.textTabLayout.getTabAt(3);
        Objects.requireNonNull(strokeTab);
        strokeTab.setCustomView(textView4);
        TextView textView5 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView5.setText("Highlight");
        textView5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_038, 0, 0);
        TabLayout.Tab highlightTab = this.textTabLayout.getTabAt(4);
        Objects.requireNonNull(highlightTab);
        highlightTab.setCustomView(textView5);
        TextView textView6 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView6.setText("Spacing");
        textView6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_042, 0, 0);
        TabLayout.Tab spacingTab = this.textTabLayout.getTabAt(5);
        Objects.requireNonNull(spacingTab);
        spacingTab.setCustomView(textView6);
        TextView textView7 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView7.setText("Sticker");
        textView7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_023, 0, 0);
        TabLayout.Tab stickerTab = this.imageTabLayout.getTabAt(0);
        Objects.requireNonNull(stickerTab);
        stickerTab.setCustomView(textView7);
        TextView textView8 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView8.setText("Overlays");
        textView8.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_003, 0, 0);
        TabLayout.Tab overlaysTab = this.imageTabLayout.getTabAt(1);
        Objects.requireNonNull(overlaysTab);
        overlaysTab.setCustomView(textView8);
        TextView textView9 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView9.setText("Emoji");
        textView9.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_054, 0, 0);
        TabLayout.Tab emojiTab = this.imageTabLayout.getTabAt(2);
        Objects.requireNonNull(emojiTab);
        emojiTab.setCustomView(textView9);
        TextView textView10 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView10.setText("Text");
        textView10.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ea_slideshow_video_photo_music_024, 0, 0);
        // Marks index 3 as the Text tab, which applyTypeColor reads.
        this.defaultTabIndex = 3;
        TabLayout.Tab textTab = this.imageTabLayout.getTabAt(3);
        Objects.requireNonNull(textTab);
        textTab.setCustomView(textView10);
        TextView textView11 = (TextView) LayoutInflater.from(this).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_018, null);
        textView11.setText("Tune");
        textView11.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.id_slideshow_video_photo_music_047, 0, 0);
        TabLayout.Tab tuneTab = this.imageTabLayout.getTabAt(4);
        Objects.requireNonNull(tuneTab);
        tuneTab.setCustomView(textView11);
        // Extra-large screens use fixed tabs instead of scrolling ones.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.imageTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        TabLayout imageTabLayout2 = this.imageTabLayout;
        // Tab changes in the image tools go to TabSelectListener, which is given this activity.
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        imageTabLayout2.addOnTabSelectedListener(tabSelectListener);
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        FrameLayout rootViewF = (FrameLayout) findViewById(R.id.rootViewF);
        rootViewF.getTranslationX();
        rootViewF.getTranslationY();
        rootViewF.getX();
        rootViewF.getY();
        // Fit the editing canvas to the output aspect ratio within the screen width
        int frameWidth = ScreenSize.screenWidth / 10 * 10;
        int outputWidth = MyApplicationVideoSlideshow.outputWidth;
        int outputHeight = MyApplicationVideoSlideshow.outputHeight;
        int frameHeight;
        // Landscape output: with output 1280x720 and frameWidth 1080, zoomLevel is 1280/1080 ≈ 1.185
        // and frameHeight is (int)(720/1280*1080) = 607.
        if (outputWidth > outputHeight) {
            MyApplicationVideoSlideshow.zoomLevel = ((float) outputWidth) / ((float) frameWidth);
            frameHeight = (int) (((float) outputHeight) / outputWidth * ((float) frameWidth));
        } else {
            // Portrait or square output: with output 720x1280 and a starting frameWidth of 1080,
            // zoomLevel is 1280/1080 ≈ 1.185, frameHeight becomes 1080 and frameWidth becomes
            // (int)(720/1280*1080) = 607. Square output keeps both sides at frameWidth.
            MyApplicationVideoSlideshow.zoomLevel = ((float) outputHeight) / ((float) frameWidth);
            frameHeight = frameWidth;
            frameWidth = (int) (outputWidth / ((float) outputHeight) * ((float) frameWidth));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
        layoutParams.addRule(13, -1);
        this.photoEditorView.getSource().setLayoutParams(layoutParams);
        this.photoEditorView.getSource().setBackgroundColor(25725064);
        // The grey background image gets the same size as the canvas and is centered in the root
        // frame.
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
        backgroundParams.gravity = Gravity.CENTER;
        ImageView imgBackground = (ImageView) findViewById(R.id.imgBackground);
        imgBackground.setVisibility(View.VISIBLE);
        imgBackground.setLayoutParams(backgroundParams);
        imgBackground.setBackgroundColor(0x88888888);
        // The editor is the canvas too: new items start at the canvas's top-left and the saved
        // label is the canvas, which zoomLevel scales to the output size.
        this.photoEditorView.setLayoutParams(new FrameLayout.LayoutParams(backgroundParams));
        MyApplicationVideoSlideshow app = this.appInstance;
        // Restores the stickers, text and photos already placed on the selected slide, but only
        // when a slide is selected (index not -1) and the list is non-empty.
        // PhotoEditorManager.viewStates gets a copy of the slide's list, so items added and then
        // discarded leave the slide alone; each view is added with the layout params saved with it.
        if (MyApplicationVideoSlideshow.selectedIndex != -1 && app.slideFrames.size() > 0) {
            MyApplicationVideoSlideshow app2 = this.appInstance;
            int i = MyApplicationVideoSlideshow.selectedIndex;
            app2.slideFrames.size();
            // Slides are looked up by selectedIndex, so that index must be below the size of
            // slideFrames. A null slide entry or an empty frame list leaves the canvas empty.
            if (this.appInstance.slideFrames.get(i) != null && this.appInstance.slideFrames.get(i).frames.size() > 0) {
                PhotoEditorManager photoEditorManager = this.stickerEditor;
                ArrayList<Frame> holdLists = this.appInstance.slideFrames.get(i).frames;
                Objects.requireNonNull(photoEditorManager);
                holdLists.size();
                PhotoEditorManager.viewStates = new ArrayList<>(holdLists);
                // Each saved view is added with the params stored alongside it, so it comes back
                // at its saved position and size. Android throws if a view still has a parent when
                // added again.
                for (int i2 = 0; i2 < holdLists.size(); i2++) {
                    Frame state = holdLists.get(i2);
                    RelativeLayout.LayoutParams savedParams = state.params;
                    PhotoEditorManager.addedViews.size();
                    state.view.getId();
                    // Every restored view is also appended to PhotoEditorManager.addedViews,
                    // keeping that list in step with the views on the canvas.
                    PhotoEditorManager.photoEditorView.addView(state.view, savedParams);
                    PhotoEditorManager.addedViews.add(state.view);
                }
            }
        }
    }

    /**
     * Back does not close the screen directly. It shows DiscardKeepDialog, with its window
     * background made transparent so that only the dialog's own layout is drawn.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new DiscardKeepDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onTypeSelected(ViewTypePhotoEditor viewTypePhotoEditor) {}

    @Override
    public void resetType(ViewTypePhotoEditor viewTypePhotoEditor) {}
}
