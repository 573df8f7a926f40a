/*
 * Emoji picker page. emojis() builds one string per code point of the emoticon block, and
 * onCreateView shows them eight to a row in a grid. Each holder's click listener sends the tapped
 * string to the fragment's listener. That listener is a public field read at tap time, so the host
 * may set it after the view is created.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji page: a grid of the Unicode emoticons (U+1F600 to U+1F64F); a tap sends the emoji to the
 * listener, which places it as a text item.
 */
public class EmojiFragment extends Fragment {
    /**
     * Null until the host sets it; taps are ignored while it is null.
     */
    public EmojiListener listener;

    public interface EmojiListener {
        void addStickerText(String emoji);
    }

    public static List<String> emojis() {
        List<String> list = new ArrayList<>();
        // 0x1F64F - 0x1F600 + 1 gives 80 entries. Each code point lies above U+FFFF, so toChars
        // returns a surrogate pair and each string has length 2.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            list.add(new String(Character.toChars(codePoint)));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_030, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvEmoji);
        // Eight columns, so the 80 emojis fill ten rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        recyclerView.setAdapter(new EmojiGridAdapter(emojis()));
        return view;
    }

    public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiGridHolder> {
        /**
         * Lets the click listener reach the fragment's listener through the adapter.
         */
        public final EmojiFragment fragment = EmojiFragment.this;
        public final List<String> items;

        public EmojiGridAdapter(List<String> items) {
            this.items = items;
        }

        public class EmojiGridHolder extends RecyclerView.ViewHolder {
            /**
             * Lets the click listener reach the adapter's items and fragment through the holder.
             */
            public final EmojiGridAdapter group = EmojiGridAdapter.this;
            public final TextView textView;

            public EmojiGridHolder(TextView itemView) {
                super(itemView);
                textView = itemView;
                // One listener per holder, set once when the holder is created rather than on
                // every bind.
                itemView.setOnClickListener(new EmojiGridClickListener(this));
            }
        }

        @Override
        public EmojiGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are TextViews built in code rather than from a layout, with 28 sp text centred.
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(28);
            textView.setGravity(Gravity.CENTER);
            return new EmojiGridHolder(textView);
        }

        @Override
        public void onBindViewHolder(EmojiGridHolder holder, int position) {
            holder.textView.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
