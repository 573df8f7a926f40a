/*
 * Handles a tap on one effect in the preview screen's list. An unchecked item halts playback,
 * records the effect name, then either clears all effects at position 0 or starts a first-use
 * download for any other position. The static MyApplicationVideoSlideshow.isEffectLoading flag is
 * shared by all items: once set, taps on positions other than 0 do nothing until it is cleared
 * elsewhere. The download path builds an EffectDownloader and its progress dialog, starts it, and
 * fetches the effect image with Glide into an EffectThumbTarget.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectEffectApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * Click handler for one effect item, built with the adapter, holder, effect data, position and
 * thumbnail path it acts on.
 */
public final class PreviewEffectClickListener implements View.OnClickListener {
    
    public final EffectAdapter controller;
    public final EffectAdapter.EffectViewHolder itemHolder;
    public final ObjectEffectApiData effectData;
    /**
     * Adapter position captured when the listener was made; 0 is the entry that clears all
     * effects.
     */
    public final int position; 
    /**
     * Handed on to EffectThumbTarget together with the adapter.
     */
    public final String thumbnailPath; 

    public PreviewEffectClickListener(EffectAdapter controller, EffectAdapter.EffectViewHolder itemHolder, ObjectEffectApiData effectData, int position, String thumbnailPath) {
        this.controller = controller;
        this.itemHolder = itemHolder;
        this.effectData = effectData;
        this.position = position;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public final void onClick(View view) {
        EffectAdapter adapter = controller;
        EffectAdapter.EffectViewHolder holder = itemHolder;
        ObjectEffectApiData data = effectData;
        int pos = position;
        String path = thumbnailPath;
        
        // Tapping an item whose checkbox is already checked does nothing, so the current effect
        // keeps playing.
        if (!holder.selectBox.isChecked()) {
            PreviewActivityVideoSlideshow activity = adapter.activity;
            // Preview, style timer and music are all halted before the effect changes. The timer
            // may be null, so it is only flagged when present.
            activity.playback.stopPlayback();
            PreviewActivityVideoSlideshow.SlideshowTimer timer = activity.slideshowTimer;
            if (timer != null) {
                timer.stopped = true;
            }
            activity.pauseMusic();
            
            MyApplicationVideoSlideshow app = adapter.app;
            // The name is stored before the loading check, so a tap on another position that is
            // then ignored because isEffectLoading is set still changes app.effectName.
            app.effectName = data.name;
            
            // Position 0 clears the playlist and reapplies effects at once, with no dialog. It
            // also runs while isEffectLoading is already set.
            if (pos == 0) {
                // This static flag is set before any other work. While it stays set, taps on other
                // positions are ignored.
                MyApplicationVideoSlideshow.isEffectLoading = true;
                app.effectList.clear();
                // Set before applyEffects runs with the now empty list.
                MyApplicationVideoSlideshow.applyEffectsPending = true;
                adapter.activity.applyEffects(app.effectList);
                // Rebinds every row after the list is cleared.
                adapter.notifyDataSetChanged();
            } else if (!MyApplicationVideoSlideshow.isEffectLoading) {
                // First use of this effect: show the download dialog while its image loads
                MyApplicationVideoSlideshow.isEffectLoading = true;
                if (activity.loaderEffectView != null) {
                    activity.loaderEffectView.setVisibility(View.VISIBLE);
                }
                
                // The dialog cannot be cancelled by back or by an outside touch, so the cancel
                // card is its only exit.
                EffectDownloader dialog = new EffectDownloader(activity, adapter, adapter.effectTypeId);
                // The effect is set before startDownload below, so the downloader has it when the
                // download begins.
                dialog.effect = data;
                dialog.progressDialog = new Dialog(dialog.activity);
                dialog.progressDialog.setCancelable(false);
                // Window features must be requested before setContentView, or Android throws, so
                // both feature calls come first.
                dialog.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.progressDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_0222);
                dialog.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.progressDialog.setCanceledOnTouchOutside(false);
                dialog.sessionHelper.loadAdmobNativeInDialog(dialog.activity, null, dialog.progressDialog);
                
                TextView tvTitle = (TextView) dialog.progressDialog.findViewById(R.id.tv_title);
                tvTitle.setText(dialog.activity.getString(R.string.str_first_time_to_use));
                
                dialog.progressText = (TextView) dialog.progressDialog.findViewById(R.id.tvDownloading);
                dialog.progressText.setText(dialog.activity.getString(R.string.str_first_time_to_use_sub));
                
                dialog.progressBar = (ProgressBar) dialog.progressDialog.findViewById(R.id.progress_download_video);
                // Each new dialog starts its bar at 0.
                dialog.progressBar.setProgress(0);
                
                ((CardView) dialog.progressDialog.findViewById(R.id.ll_cancel_download)).setOnClickListener(new CancelEffectDownloadListener(dialog));
                // MATCH_PARENT both ways, applied after setContentView, makes the transparent
                // window cover the whole screen.
                dialog.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Called only once effect, progressDialog, progressText and progressBar are all
                // set on the downloader.
                dialog.startDownload();
                
                // The image at data.url is requested only after the dialog is shown.
                // EffectThumbTarget gets the adapter and thumbnail path.
                com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(activity).asBitmap();
                request.load(data.url);
                // into() starts the load; Glide delivers the bitmap to the target on the main
                // thread.
                request.into(new EffectThumbTarget(adapter, path));
            }
        }
    }
}
