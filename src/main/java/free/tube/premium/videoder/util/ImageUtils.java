/*
 * Shows avatar and thumbnail pictures in ImageViews through the shared ImageLoader, each kind with
 * its own placeholder used while loading, for an empty URI and on failure, with results cached in
 * memory and on disk. choosePreferredImage supplies such a URL by picking the tallest of a list of
 * images.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import free.tube.premium.videoder.R;

import java.util.List;

import org.schabi.newpipe.extractor.Image;

/**
 * Loads pictures through the image loader App initialises. An empty url shows the placeholder
 * at once.
 */
public class ImageUtils {

    private static final DisplayImageOptions AVATAR_OPTIONS = options(R.drawable.ic_person_filled);
    private static final DisplayImageOptions THUMBNAIL_OPTIONS = options(R.drawable.logobanner);

    /**
     * Both kinds share these settings and differ only in the placeholder.
     */
    private static DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        load(imageView, url, AVATAR_OPTIONS, R.drawable.ic_person_filled);
    }

    public static void loadThumbnail(Context context, ImageView imageView, String url) {
        load(imageView, url, THUMBNAIL_OPTIONS, R.drawable.logobanner);
    }

    private static void load(ImageView imageView, String url, DisplayImageOptions options, int placeholder) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            // Cancelling first keeps an earlier, slower load for the same view from replacing the
            // placeholder afterwards.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * The url of the tallest image (the first of equal ones), or null when there is none.
     */
    public static String choosePreferredImage(List<Image> images) {
        if (images == null || images.isEmpty()) return null;
        // Ties keep the earlier image because only a strictly greater height replaces it, e.g.
        // heights 90, 360, 360 choose the second image.
        Image preferred = images.get(0);
        for (Image image : images) {
            if (image.getHeight() > preferred.getHeight()) {
                preferred = image;
            }
        }
        return preferred.getUrl();
    }
}
