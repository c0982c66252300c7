/*
 * Feeds a ViewPager slide images, one per entry in sliderImageId, each opening an app store page
 * in a viewer when tapped. instantiateItem creates and adds an ImageView and returns it as the
 * page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.selleza.vmate.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.selleza.vmate.R;

public class ImageAdapter extends PagerAdapter {
    Context mContext;
    /**
     * Page count and order come from this array; a tap on index 0 opens the first store page and
     * on any other index the second.
     */
    private int[] sliderImageId = new int[]{

            R.drawable.ad_pdf, R.drawable.ad_wether

    };

    public ImageAdapter(Context context) {

        this.mContext = context;

    }

    @Override

    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }

    @Override

    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView=new ImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setImageResource(sliderImageId[position]);

        container.addView(imageView, 0);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if(position==0)
                {
                    open(Uri.parse("https://play.google.com/store/apps/details?id=com.pdfconverter.fastpdfconverter"));
                }
                else
                {
                    open(Uri.parse("https://play.google.com/store/apps/details?id=com.liveweather.forecast.channel"));
                }


            }

        });

        return imageView;

    }
    /**
     * Starts an ACTION_VIEW intent for the URI, so the system picks the app that handles it.
     */
    public void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override

    public int getCount() {

        return sliderImageId.length;

    }
}
