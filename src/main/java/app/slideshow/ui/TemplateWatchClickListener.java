/*
 * On a click, opens a dialog for removing the watermark either by watching a rewarded ad or by
 * saving right away. The watch button dismisses the dialog and pauses the template music. When an
 * AdManager exists and the app is not the pro version, it then shows the rewarded ad and attaches
 * a RewardVideoListener holding the watermark layout.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public class TemplateWatchClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate template;
    public TemplateWatchClickListener(VideoEditorActivityVideoTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(this.template.context);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_020);
        dialog.findViewById(R.id.buttonWatch).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (TemplateWatchClickListener.this.template.musicPlayer != null) {
                    TemplateWatchClickListener.this.template.musicPlayer.pause();
                }
                AdManager videoHelper = TemplateWatchClickListener.this.template.adManager;
                if (videoHelper != null) {
                    LinearLayout watermarkLayout = TemplateWatchClickListener.this.template.removeWatermarkLayout;
                    if (!ProVersionStore.isProVersion(videoHelper.activity)) {
                        // The static rewardAdShowing flag is set before show() and is not cleared
                        // anywhere in this listener.
                        VideoEditorActivityVideoTemplate.rewardAdShowing = true;
                        videoHelper.rewardedVideoAd.show();
                        videoHelper.rewardedVideoAd.setRewardedVideoAdListener(new RewardVideoListener(videoHelper, watermarkLayout));
                    }
                }
            }
        });
        dialog.findViewById(R.id.buttonSaveNow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The save-now button only closes the dialog; this listener saves nothing itself.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
