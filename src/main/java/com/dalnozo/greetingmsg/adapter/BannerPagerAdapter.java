/*
 * Reuses ImagePagerAdapter's paging over a list of image URL strings. It replaces each page with a
 * stretched network image, whose tap opens the link at the same index with ACTION_VIEW.
 */
package com.dalnozo.greetingmsg.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.dalnozo.greetingmsg.activity.MenuActivity;
import com.dalnozo.greetingmsg.utility.NetworkImageView;

import java.util.ArrayList;

/**
 * The menu's slider: a page per banner image; a tap opens that banner's link.
 */
public class BannerPagerAdapter extends ImagePagerAdapter {

    /**
     * Parallel to the image URLs: page i opens link i, so this list needs at least as many
     * entries.
     */
    final ArrayList<String> linkUrls;

    public BannerPagerAdapter(MenuActivity activity, ArrayList<String> imageUrls, ArrayList<String> linkUrls) {
        super(activity, imageUrls);
        this.linkUrls = linkUrls;
    }

    @Override
    protected View createPage(final int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageUrl((String) items.get(position));
        // The lambda captures this page's position, so every page opens its own link however the
        // pager reuses it.
        imageView.setOnClickListener(v -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrls.get(position)))));
        return imageView;
    }
}
