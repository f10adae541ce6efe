/*
 * Backs a ViewPager over any list. The page count is the list's size. Each page is a fresh view
 * from createPage, added to the pager's container and returned as its own key, and removed again
 * when the pager lets it go. Subclasses change the URL by overriding imageUrl, or the whole page
 * by overriding createPage.
 */
package com.dalnozo.greetingmsg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalnozo.greetingmsg.utility.CustomeImageView;
import com.dalnozo.greetingmsg.utility.ShareContent;

import java.util.List;

/**
 * One zoomable image page per item, loaded from the item's share text (its image URL).
 */
public class ImagePagerAdapter extends PagerAdapter {

    final Context context;
    /**
     * List<?> so that both URL strings and ShareContent items fit. The default imageUrl casts to
     * ShareContent, so any other element type needs imageUrl or createPage overridden.
     */
    final List<?> items;

    public ImagePagerAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /** The URL that the page at this position shows. */
    protected String imageUrl(int position) {
        return ((ShareContent) items.get(position)).getShareText();
    }

    protected View createPage(int position) {
        CustomeImageView imageView = new CustomeImageView(context);
        imageView.setImageUrl(imageUrl(position));
        return imageView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
