/*
 * Shows a grid of nine text-category icons and turns a tap on one into the matching show...Sheet
 * call on ThemeCategoryListener. The listener is a public field that the host must set. Until it
 * is set, taps are ignored. onCreateView must run first, because it binds the icons and registers
 * this fragment as their click handler.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.app.videomaker.photomusic.R;

public class ThemeCategoryFragment extends Fragment implements View.OnClickListener
{
    public LinearLayout phrasesIcon;
    public LinearLayout foodIcon;
    public LinearLayout loveIcon;
    public LinearLayout christmasIcon;
    public LinearLayout sayingsIcon;
    public LinearLayout summerIcon;
    public LinearLayout winterIcon;
    public LinearLayout travelIcon;
    public LinearLayout motivationIcon;

    public ThemeCategoryListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // All nine icons are looked up in this layout and given this fragment as their click
        // handler. A missing id here would make setOnClickListener throw.
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_033, container, false);
        this.phrasesIcon = view.findViewById(R.id.ic_phrases);
        this.foodIcon = view.findViewById(R.id.ic_food);
        this.loveIcon = view.findViewById(R.id.ic_love);
        this.christmasIcon = view.findViewById(R.id.ic_christmas);
        this.sayingsIcon = view.findViewById(R.id.ic_sayings);
        this.summerIcon = view.findViewById(R.id.ic_summer);
        this.winterIcon = view.findViewById(R.id.ic_winter);
        this.travelIcon = view.findViewById(R.id.ic_travel);
        this.motivationIcon = view.findViewById(R.id.ic_motivation);
        this.phrasesIcon.setOnClickListener(this);
        this.foodIcon.setOnClickListener(this);
        this.loveIcon.setOnClickListener(this);
        this.christmasIcon.setOnClickListener(this);
        this.sayingsIcon.setOnClickListener(this);
        this.summerIcon.setOnClickListener(this);
        this.winterIcon.setOnClickListener(this);
        this.travelIcon.setOnClickListener(this);
        this.motivationIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // A null listener makes every click a no-op.
        if (this.listener != null)
        {
            // Each icon id maps to exactly one sheet method. Any other view id falls to the
            // default branch and does nothing.
            switch (v.getId())
            {
                case R.id.ic_christmas:
                    this.listener.showChristmasSheet();
                    return;
                case R.id.ic_food:
                    this.listener.showFoodSheet();
                    return;
                case R.id.ic_love:
                    this.listener.showLoveSheet();
                    return;
                case R.id.ic_motivation:
                    this.listener.showMotivationSheet();
                    return;
                case R.id.ic_phrases:
                    this.listener.showPhrasesSheet();
                    return;
                case R.id.ic_sayings:
                    this.listener.showSayingsSheet();
                    return;
                case R.id.ic_summer:
                    this.listener.showSummerSheet();
                    return;
                case R.id.ic_travel:
                    this.listener.showTravelSheet();
                    return;
                case R.id.ic_winter:
                    this.listener.showWinterSheet();
                    return;
                default:
                    return;
            }
        }
    }
}
