/*
 * Shows one welcome slide. newInstance stores a background color and a page index in the fragment
 * arguments. onCreate checks for and reads both values. onCreateView picks the slide layout from
 * the page index and tags the root view with that index, which IntroPageTransformer later reads.
 * onViewCreated paints the slide's intro_background view with the color.
 */
package in.qualenex.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.qualenex.R;

public class IntroFragment extends Fragment{
    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String PAGE = "page";

    private int mBackgroundColor;
    private int mPage;

    /**
     * Use this factory rather than the bare constructor, because onCreate requires both argument
     * keys and throws without them.
     */
    public static IntroFragment newInstance(int color, int position) {
        IntroFragment slide = new IntroFragment();
        Bundle args = new Bundle();

        args.putInt(BACKGROUND_COLOR, color);
        args.putInt(PAGE, position);
        slide.setArguments(args);

        return slide;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key fails fast with a RuntimeException instead of silently defaulting the
        // value to 0.
        if (!getArguments().containsKey(BACKGROUND_COLOR)) {
            throw new RuntimeException("Fragment must contain a \"" + BACKGROUND_COLOR + "\" argument!");
        }
        mBackgroundColor = getArguments().getInt(BACKGROUND_COLOR);

        if (!getArguments().containsKey(PAGE)) {
            throw new RuntimeException("Fragment must contain a \"" + PAGE + "\" argument!");
        }
        mPage = getArguments().getInt(PAGE);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId;
        // Page 0 maps to slide1, page 1 to slide2 and page 2 to slide4. Any other value, such as 3
        // or -1, falls through to slide5.
        switch (mPage) {
            case 0: layoutResId = R.layout.welcome_slide1; break;
            case 1: layoutResId = R.layout.welcome_slide2; break;
            case 2: layoutResId = R.layout.welcome_slide4; break;
            default: layoutResId = R.layout.welcome_slide5; break;
        }

        View view = getActivity().getLayoutInflater().inflate(layoutResId, container, false);
        // The boxed Integer tag is what IntroPageTransformer casts back to an int. Any other tag
        // type would break that cast.
        view.setTag(mPage);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every slide layout must contain intro_background; otherwise findViewById returns null
        // and this call throws.
        view.findViewById(R.id.intro_background).setBackgroundColor(mBackgroundColor);
    }
}
