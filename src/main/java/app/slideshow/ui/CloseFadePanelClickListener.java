/*
 * Close control of VideoChangeMusicActivity's fadeControlView. The panel stays in the view tree
 * and only its visibility changes.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * Hides the overlay. GONE also frees its layout space, unlike INVISIBLE.
 */
public final class CloseFadePanelClickListener implements View.OnClickListener {
            public final VideoChangeMusicActivity activity;

            public CloseFadePanelClickListener(VideoChangeMusicActivity activity) {
                this.activity = activity;
            }

            @Override
            public final void onClick(View view) {
                this.activity.fadeControlView.setVisibility(View.GONE);
            }
        }
