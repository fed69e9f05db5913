/*
 * Builds one of five introduction screens, chosen by an integer position. newInstance stores the
 * position in the fragment's arguments, and onCreateView reads it back, inflates the matching
 * layout and applies Myriad Pro faces loaded from the app's assets. Keeping the position in the
 * arguments bundle rather than in a field lets the platform recreate the fragment showing the same
 * page.
 */
package com.br.dordenor.irecarga.ui.fragments.presentation;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.dordenor.irecarga.R;

public class PresentationFragment extends Fragment {

    /**
     * The position travels under the key "position", which onCreateView reads back, so both places
     * must use the same key string.
     */
    public static PresentationFragment newInstance(int position){
        PresentationFragment fragment = new PresentationFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to 0, the first layout, when the key is absent; getArguments() holds a bundle
        // only when the fragment came from newInstance or had arguments set some other way.
        int position = getArguments().getInt("position", 0);
        View view = null;
        // Both faces are read from the assets on each call, so the font files must exist under
        // fonts/ in the app's assets.
        Typeface myriadProBoldIt  = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MyriadPro-BoldIt.otf");
        Typeface myriadProIt = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MyriadPro-It.otf");
        // Positions 0 to 4 each pick a layout; the title styling after the switch uses the view
        // inflated here.
        switch (position){
            case 0:
                view = inflater.inflate(R.layout.fragment_first_presentation, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_second_presentation, container ,false);
                break;
            // Pages 2 and 3 also get an italic subtitle, while pages 0 and 1 style only the title
            // below.
            case 2:
                view = inflater.inflate(R.layout.fragment_third_presentation, container, false);
                TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
                tvSubTitle.setTypeface(myriadProIt);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_fourth_presentation, container, false);
                TextView tvSubTitlePres4 = (TextView) view.findViewById(R.id.tvSubTitle);
                tvSubTitlePres4.setTypeface(myriadProIt);
                break;
            case 4:
                // The splash page gets no title styling
                view = inflater.inflate(R.layout.activity_splash_screen ,container ,false);
                return view;
        }

        // Reached for positions 0 to 3, so each of those layouts must contain a tvTitle view,
        // which gets the bold-italic face.
        TextView tvStandardText = (TextView) view.findViewById(R.id.tvTitle);
        tvStandardText.setTypeface(myriadProBoldIt);
        return view;
    }

}
