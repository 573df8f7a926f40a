package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * Hides the overlay. GONE also frees its layout space, unlike INVISIBLE.
 */
public final class HideViewClickListener5 implements View.OnClickListener {
            public final VideoChangeMusicActivity activity;

            public HideViewClickListener5(VideoChangeMusicActivity activity) {
                this.activity = activity;
            }

            @Override
            public final void onClick(View view) {
                this.activity.fadeControlView.setVisibility(View.GONE);
            }
        }
