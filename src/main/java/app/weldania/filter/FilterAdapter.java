/*
 * Fills a filter list from the shared FilterManager and binds each row with its name, selection
 * tag, adjustment icon and a preview image. The constructor picks the favourites or a
 * type-filtered copy of all filters, attaches a GPU filter object to each one, and opens the disk
 * cache. On bind, a preview is looked up in that cache under an MD5-derived key. On a miss, a
 * FilterSaveTask runs on an io thread and its result goes to a CallbackHandler on the main thread.
 * Selection state lives in selectedPosition and selectedHolder, which FilterItemClickListener
 * updates, and listener is assigned from outside.
 */
package app.weldania.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import app.callbacks.CallbackHandler;
import app.callbacks.FilterSaveTask;
import app.filters.FilterManager;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.FiltersBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.disklrucache.DiskLruCache;

import diskcache.CacheKeyUtil;
import diskcache.DiskLruCacheHelper;

import logging.DebugLog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <pre>
 *      desc   : 普通滤镜适配器
 * </pre>
 */
public final class FilterAdapter extends BaseQuickAdapter {

    public static final int FILTER_TYPE_ALL = 0;

    public Bitmap sourceBitmap;
    public Context context;

    /**
     * The bound holder and layout position of the applied filter; -1 means nothing is selected
     * yet.
     */
    public BaseViewHolder selectedHolder;
    public int selectedPosition = -1;

    /**
     * Carries no methods; FilterItemClickListener casts the instance stored in listener to
     * PhotoFilterController.
     */
    public interface FilterSelectListener {
    }

    public FilterSelectListener listener;

    public DiskLruCacheHelper cache;

    /**
     * 构造函数
     * @param context 上下文
     * @param type 类型
     */
    public FilterAdapter(Context context, int type) {
        super(R.layout.item_filter, new ArrayList<FilterBean>());
        DebugLog.log("test_haoba");
        sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img2);
        new GPUImage(context).setImage(sourceBitmap);
        this.context = context;
        try {
            // If the disk cache cannot be opened, cache stays null and no preview is found in it.
            cache = new DiskLruCacheHelper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DebugLog.log("test_haoba", (FiltersBean) FilterManager.getInstance().filtersBean);
        // Without loaded filters the adapter stays empty.
        if ((FiltersBean) FilterManager.getInstance().filtersBean != null) {
            FilterManager manager = FilterManager.getInstance();
            FiltersBean favourites;
            List<FilterBean> filters;
            // Type 0 uses the favourites list when there is one. Otherwise, or for any other
            // type, the list is built from all filters.
            if (type == 0 && (favourites = (FiltersBean) manager.favouriteFilters) != null
                    && favourites.getFilters() != null) {
                filters = ((FiltersBean) manager.favouriteFilters).getFilters();
            } else {
                FiltersBean typeFilters = new FiltersBean();
                ArrayList<FilterBean> list = new ArrayList<>();
                Iterator<FilterBean> iterator = ((FiltersBean) manager.filtersBean).getFilters().iterator();
                while (iterator.hasNext()) {
                    FilterBean filter = iterator.next();
                    // && binds before ||, so a filter is skipped when type is 4, or when type is
                    // not -1 and differs from the filter's type. For type 2 only type-2 filters
                    // remain, -1 keeps every filter and 4 keeps none.
                    if (filter.getType() != type && type != -1 || type == 4) {
                        continue;
                    }
                    list.add(filter);
                }
                typeFilters.setFilters(list);
                filters = list;
            }
            DebugLog.log("test_haoba", filters);
            if (filters != null) {
                for (FilterBean filter : filters) {
                    // Each bean carries its GPU filter before it is shown, and a click only
                    // applies a filter whose GPU filter is non-null.
                    filter.setGpuImageFilter(
                            FilterManager.getInstance().createFilterFromBean(filter));
                    addData(filter);
                }
            }
        }
        if (getItemCount() != 0) {
            Executors.newFixedThreadPool(getItemCount());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        FilterBean filter = (FilterBean) item;
        baseViewHolder.setVisible(R.id.iv_filter_adjustment, true);
        // The adjustment icon appears only for more than one range. This matches the click
        // handler, which uses the bottom seekbar for a single range and the adjustment panel for
        // several.
        if ((filter.getFilterRange() != null) && (filter.getFilterRange().size() > 1)) {
            baseViewHolder.setVisible(R.id.iv_filter_adjustment, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_filter_adjustment, false);
        }
        final RoundedImageView imageView = baseViewHolder.getView(R.id.item_gpuImage);
        // The placeholder is set first so that a recycled row does not show the previous filter's
        // preview while the new one loads.
        baseViewHolder.setImageResource(R.id.item_gpuImage, (R.drawable.img2));
        baseViewHolder.setVisible(R.id.item_lock, false);
        if (filter.getIsVip() == 1) {
            baseViewHolder.setVisible(R.id.item_lock, false);
        }
        // Compared by layout position, the same value FilterItemClickListener stores on selection.
        boolean isSelect = selectedPosition == baseViewHolder.getLayoutPosition();
        // 设置是否选中
        baseViewHolder.setVisible(R.id.item_select_filter_tag, isSelect);
        // 设置滤镜的标题文字
        baseViewHolder.setText(R.id.itemFilterTitle, filter.getName());
        // 设置item点击监听
        baseViewHolder.getView(R.id.item_filter)
            .setOnClickListener(new FilterItemClickListener(this, baseViewHolder, filter));

        // Rows of type 4 and the row at position 0 keep the placeholder, and no preview is read or
        // generated for them.
        if (filter.getType() != 4) {
            if (baseViewHolder.getLayoutPosition() != 0) {
                String key = "";
                // The cache key is derived from the English name, so two filters with the same
                // English name share one preview.
                String filterPath = "filter.json-" + filter.getNameEn();
                if (!TextUtils.isEmpty(filterPath)) {
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        byte[] result = digest.digest(filterPath.getBytes());
                        StringBuilder sb = new StringBuilder();
                        for (byte b : result) {
                            // 与运算
                            int number = b & 0xff;
                            String str = Integer.toHexString(number);
                            if (str.length() == 1) {
                                sb.append("0");
                            }
                            sb.append(str);
                        }
                        // 标准的MD5摘要结果
                        key = sb.toString();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                InputStream inputStream;
                try {
                    // A null cache is handled as a miss, which leads to the preview being
                    // generated.
                    DiskLruCache.Value snapshot = cache == null ? null : cache.diskLruCache.get(CacheKeyUtil.hashKey(key));
                    if (snapshot != null) {
                        inputStream = new FileInputStream(snapshot.getFile(0));
                    } else {
                        Log.e("DiskLruCacheHelper", "not find entry , or entry.readable = false");
                        inputStream = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    inputStream = null;
                }
                byte[] data = null;
                if (inputStream != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        // Copies the cached file in 256-byte chunks. A read failure leaves data
                        // null, and the stream is still closed in finally.
                        byte[] buff = new byte[256];
                        int len = -1;
                        while ((len = inputStream.read(buff)) != -1) {
                            baos.write(buff, 0, len);
                        }
                        data = baos.toByteArray();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Bitmap finalFilterPreview = null;
                if (data != null) {
                    finalFilterPreview = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // Missing, undecodable or recycled previews are rebuilt in the background. Errors
                // are only logged, which leaves the placeholder in place.
                if (finalFilterPreview == null || finalFilterPreview.isRecycled()) {
                    Observable<?> previewTask = Observable.create(new FilterSaveTask(this, filter, key));

                    previewTask
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackHandler(baseViewHolder, 4), error -> DebugLog.log(error));

                } else {
                    imageView.setImageBitmap(finalFilterPreview);
                }
            }
        }
    }
}
