/*
 * Shows a horizontal, snapping list of font names rendered by a FontListAdapter, which reports
 * picks back to this fragment as its FontSelectListener. onCreateView inflates the layout and
 * reads the names from ContainsDataValue. It then wires the adapter and a LinearSnapHelper, and
 * last installs a scaling PickerLayoutManagerPhotoEditor whose scroll listener is a
 * PickerScrollListener bound to this fragment.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.PickerLayoutManagerPhotoEditor;
import com.app.videomaker.photomusic.R;

import java.util.List;

public class FontPickerFragment extends Fragment implements FontListAdapter.FontSelectListener {
    public List<String> fontNames;
    public FontPickListener adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_043, container, false);
        // Scaling is switched on with minScale 0.4 and scaleDistance 0.8. These settings only take
        // effect once this manager replaces the plain one further down.
        PickerLayoutManagerPhotoEditor mLayoutManager = new PickerLayoutManagerPhotoEditor(getActivity(), 0, false);
        mLayoutManager.scaleEnabled = true;
        mLayoutManager.minScale = 0.4f;
        mLayoutManager.scaleDistance = 0.8f;
        // The names are the file list of the second entry in ContainsDataValue.categories.
        this.fontNames = ContainsDataValue.getFileList(ContainsDataValue.categories.get(1));
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_font);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = this.recyclerView;
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        FontListAdapter fontAdapter = new FontListAdapter(getActivity(), this, this.fontNames);
        this.recyclerView.setAdapter(fontAdapter);
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this.recyclerView);
        // Replaces the horizontal LinearLayoutManager set earlier, while the snap helper stays
        // attached to the same RecyclerView.
        this.recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.scrollListener = new PickerScrollListener(this);
        return view;
    }
}
