package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

public final class PhotoPickClickListener implements View.OnClickListener {
    public final SpacingAdGate.Adapter.Holder state;

    public PhotoPickClickListener(SpacingAdGate.Adapter.Holder state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        SpacingAdGate.Adapter.Holder state = this.state;
        SpacingAdGate.Adapter adapter = state.adapter;
        EmojiPanelHost callback = adapter.owner.host;
        if (callback != null) {
            callback.onBitmapLoaded(BitmapFactory.decodeFile(adapter.items.get(state.getAdapterPosition()).path));
        }
        state.adapter.owner.dismiss();
    }
}
