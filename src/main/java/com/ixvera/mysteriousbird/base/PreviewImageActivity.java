/*
 * Full-screen pager that previews a list of image paths, opened through startPreviewImage with the
 * list and a starting index. initViewsAndEvents reads both extras, installs SimpleFragmentAdapter,
 * jumps to the start index and keeps an "n/total" title current as pages change. Each page is
 * inflated from the picture library's preview layout, cached by position and loaded with Glide.
 * Once the image size is known, a page shows either a zoomable PhotoView or, for images more than
 * three times taller than wide, a SubsamplingScaleImageView fed from a content or file URI.
 */
package com.ixvera.mysteriousbird.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity {
    /**
     * Index of the page on screen. It is seeded from the intent, then updated by onPageSelected.
     */
    private int pos;
    /**
     * Paths or content URIs to show, taken as-is from the intent's "image" extra.
     */
    private ArrayList<String> image;

    @Override
    protected void initViewsAndEvents() {
        pos = getIntent().getIntExtra("pos", 0);
        image = getIntent().getStringArrayListExtra("image");
        findViewById(R.id.rl_back).setOnClickListener(v -> {
            finish();
        });
        PreviewViewPager viewPager = findViewById(R.id.preview_pager);
        // The title is 1-based: starting at pos 2 in a five-image list shows 3/5.
        initTitle((pos + 1) + "/" + image.size());
        //根据布局文件中的:id向ViewPager设置Adapter
        viewPager.setAdapter(new SimpleFragmentAdapter());
        // Set after setAdapter so the pager already has pages to move to.
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and pos in step with swipes. For example, moving to index 4 of 5
                // shows 5/5.
                initTitle((position + 1) + "/" + image.size());
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_preview_image;
    }

    public class SimpleFragmentAdapter extends PagerAdapter {
        /**
         * Cached views are evicted only once the cache holds more than this many entries.
         */
        private static final int MAX_CACHE_SIZE = 20;
        /**
         * Maps each page position to its inflated view, so a revisited page reuses its view
         * instead of inflating again.
         */
        private SparseArray<View> mCacheView = new SparseArray<>();

        @Override
        public int getCount() {
            return image != null ? image.size() : 0;
        }

        /**
         * Each page is then rebuilt through instantiateItem, which still reuses cached views.
         */
        @Override
        public int getItemPosition(Object object) {
            //使notifyDataSetChanged()有效果
            return POSITION_NONE;
        }

        private void clear() {
            if (mCacheView != null) {
                mCacheView.clear();
                mCacheView = null;
            }
        }

        public void removeCacheView(int position) {
            if (mCacheView != null && position < mCacheView.size()) {
                mCacheView.removeAt(position);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
            viewGroup.removeView((View) object);
            // Only the destroyed position is evicted, and only when more than 20 views are cached.
            // For example, with 21 cached, destroying page 3 leaves 20. At 20 or fewer, the
            // removed view stays cached and is re-added later.
            if (mCacheView.size() > MAX_CACHE_SIZE) {
                mCacheView.remove(position);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is added back as it is, and the Glide load below sets its image again
            // each time.
            View contentView = mCacheView.get(position);
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            if (contentView == null) {
                // 调用inflate方法，解析xml中定义的控件，返回view的子类对象
                contentView = inflater.inflate(com.luck.picture.lib.R.layout.picture_image_preview, container, false);
                mCacheView.put(position, contentView);
            }
            PhotoView imageView = contentView.findViewById(com.luck.picture.lib.R.id.preview_image);
            SubsamplingScaleImageView longImageView = contentView.findViewById(com.luck.picture.lib.R.id.longImg);

            ImageView imageIconPlay = contentView.findViewById(com.luck.picture.lib.R.id.iv_play);
            // The layout's play icon is hidden for every page.
            imageIconPlay.setVisibility(View.GONE);
            String path = image.get(position);
            // Loads a Drawable so its intrinsic size can be checked before a view is chosen.
            // SimpleTarget without a size loads at the original size, and Glide.with(this
            // activity) ties the request to the activity's lifecycle.
            Glide.with(PreviewImageActivity.this)
                    .asDrawable()
                    .load(path)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // The long-image test requires height to exceed three widths. For
                            // example, 1000x3200 goes to the subsampling view and 1000x3000 to the
                            // PhotoView.
                            boolean isHasFormat = height > width * 3;
                            if (isHasFormat) {
                                longImageView.setVisibility(View.VISIBLE);
                                // The long view loads the path again from its URI. Paths that
                                // PictureMimeType.isContent accepts are parsed directly, and any
                                // other path is treated as a local file.
                                displayLongPic(PictureMimeType.isContent(path) ? Uri.parse(path)
                                        : Uri.fromFile(new File(path)), longImageView);
                                imageView.setVisibility(View.GONE);
                            } else {
                                longImageView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(resource);
                            }
                        }
                    });

            container.addView(contentView, 0);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are identified by the view itself, the same object instantiateItem returns.
            return view == o;
        }
    }

    /**
     * 开启预览
     */
    public static void startPreviewImage(Context context, int position, ArrayList<String> imageList) {
        // Builds the intent that initViewsAndEvents reads: the start index under "pos" and the
        // list under "image".
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("image", imageList);
        context.startActivity(intent);
    }

    private void displayLongPic(Uri uri, SubsamplingScaleImageView longImg) {
        // Enables quick-scale and zoom, a 100 ms double-tap animation and center-crop as the
        // smallest scale before the image is set, so these settings apply from the first display.
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        longImg.setImage(ImageSource.uri(uri), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }
}
