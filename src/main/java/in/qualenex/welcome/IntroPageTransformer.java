/*
 * Animates intro slides while a ViewPager swipe is in progress. Pages fully on screen or fully off
 * it are left untouched. For pages that are partly visible, the two headings slide vertically and
 * fade, and the first image fades and moves horizontally. On the page tagged 3, the same pass also
 * attaches list and grid click handlers that swap highlight backgrounds and set the static
 * Utils.isGridLayout.
 */
package in.qualenex.welcome;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import in.qualenex.R;
import in.qualenex.utility.Utils;

class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The tag must be the Integer set by IntroFragment. A missing or non-Integer tag makes
        // this unboxing cast throw.
        int pageIndex = (int)page.getTag();

        // This is the page's pixel offset, not its width. For a 1080px page at position 0.5,
        // pageWidth is 540, pageHeightHalf is 270 and alpha is 0.5.
        float pageWidth = page.getWidth() * position;
        float pageHeightHalf = pageWidth / 2;
        float alpha = 1 - Math.abs(position);


        if (position <= -1f || position >= 1f || position == 0f) {
            // Don't animate anything if the page is the current one (0), or the one past the left and right edges of the screen (-1, 1).
        } else  {
            View firstHeading = page.findViewById(R.id.first_textview);
            // The headings move up as a page moves right (positive position) and down as it moves
            // left. Every slide layout must contain both heading views, because they are not
            // null-checked.
            firstHeading.setTranslationY(-pageHeightHalf);
            firstHeading.setAlpha(alpha);

            View secondHeading = page.findViewById(R.id.second_textview);
            secondHeading.setTranslationY(-pageHeightHalf);
            secondHeading.setAlpha(alpha);

            View imageView1 = page.findViewById(R.id.first_imageview);
            // The handlers are attached here during each transform frame of page 3, replacing
            // earlier ones. They are not attached while that page simply rests on screen.
            if(pageIndex == 3) {
                View listImageView = page.findViewById(R.id.list_imageview);
                View gridImageView = page.findViewById(R.id.grid_imageview);

                listImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listImageView.setBackground(ContextCompat.getDrawable(listImageView.getContext(),R.color.selectionBackground));
                        gridImageView.setBackground(ContextCompat.getDrawable(gridImageView.getContext(),R.color.transparent));
                        // This is a static flag, so the list or grid choice made here is visible
                        // to any other code that reads Utils.isGridLayout.
                        Utils.isGridLayout = false;
                    }
                });

                gridImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gridImageView.setBackground(ContextCompat.getDrawable(gridImageView.getContext(),R.color.selectionBackground));
                        listImageView.setBackground(ContextCompat.getDrawable(listImageView.getContext(),R.color.transparent));
                        Utils.isGridLayout = true;
                    }
                });
            }

            // Slides without first_imageview skip this step. At position 0.5 on a 1080px page, the
            // image shifts by -810px, faster than the page itself.
            if (imageView1 != null) {
                imageView1.setAlpha(alpha);
                imageView1.setTranslationX(-pageWidth * 1.5f);
            }
        }
    }


}
