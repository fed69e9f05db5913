/*
 * Shows a swipeable introduction in a ViewPager with four dot markers and closes itself when the
 * user drags past page index 3 or backs out. The page-change listener passes each new position and
 * the previous one to PresentationPresenter.pageChanged. setMarker and previousScreen are the view
 * methods the presenter can call back. Back presses go to the presenter instead of finishing
 * directly.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.DepthPageTransformer;
import com.br.dordenor.irecarga.logic.presenters.PresentationPresenter;
import com.br.dordenor.irecarga.ui.adapters.ScreenSlidePagerAdapter;

import java.util.List;

public class PresentationActivity extends AppCompatActivity implements PresentationPresenter.IPresentationView {

    @Bind(R.id.pager)
    protected ViewPager viewPager;
    private PresentationPresenter presenter;

    @Bind({R.id.pos1,R.id.pos2,R.id.pos3,R.id.pos4})
    protected List<ImageView> markers;

    /**
     * Index 0 is the drawable for the current page's dot and index 1 the dimmed drawable for the
     * page just left.
     */
    private int[] markerDrawableId = {R.drawable.white_small_circle,R.drawable.white_alpha50_small_circle};
    /**
     * Holds the previously selected page and is updated only after pageChanged, so the presenter
     * receives the old position.
     */
    private int lastMarkerPosition = 0;
    /**
     * Set once page index 3 is selected and never reset; after that, back closes the screen
     * instead of paging back.
     */
    private boolean alreadySawAllPresentations;

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is created here rather than in onCreate; the listener added in onCreate
        // uses it only when a page event fires.
        if (presenter == null) {
            presenter = new PresentationPresenter(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation);
        ButterKnife.bind(this);

        PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(createPageChangeListener());
        viewPager.setPageTransformer(true,new DepthPageTransformer());
    }


    @Override
    public void previousScreen() {
        // Example: on page 2 before reaching the last page, this moves to page 1; on page 0, or
        // after page 3 has been seen, it finishes.
        if(lastMarkerPosition > 0 && !alreadySawAllPresentations){
            viewPager.setCurrentItem(lastMarkerPosition-1,true);
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        presenter.goToPreviousScreen();
    }

    @Override
    public void setMarker(int position, int lastMarkerPosition) {
        // Positions of 4 or more are ignored because only four markers exist. For example, (2, 1)
        // brightens marker 2 and dims marker 1.
        if(position < 4){
            markers.get(position).setImageDrawable(ContextCompat.getDrawable(this, markerDrawableId[0]));
            markers.get(lastMarkerPosition).setImageDrawable(ContextCompat.getDrawable(this, markerDrawableId[1]));
        }

    }



    public ViewPager.OnPageChangeListener createPageChangeListener(){
       return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging from page index 3 more than halfway toward a following page closes the
                // screen.
                if(positionOffset > 0.5 && position==3){
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The old position is passed before the field is overwritten on the next line.
                presenter.pageChanged(position,lastMarkerPosition);
                lastMarkerPosition = position;
                if(position == 3){
                    alreadySawAllPresentations = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }
}
