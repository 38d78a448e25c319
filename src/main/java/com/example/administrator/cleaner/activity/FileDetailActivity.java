/*
 * Shows a list of files passed in through the launching intent, lets the user sort them by name,
 * size or date, select some or all, and delete the selection. start() packs the list and its total
 * size into the intent. onContentReady copies the list and picks the media type from the first
 * element's class. initViews then uses that type to choose the title, a one-column list or a
 * three-column thumbnail grid, and an initial sort by size. Selection lives in each BaseFile's
 * checked flag, and totalSelectedSize mirrors it to drive the clean button. Deleting locks the UI,
 * removes files on a background task and plays a timed progress animation whose end opens the
 * result page.
 */
package com.example.administrator.cleaner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.FileRemovedEvent;
import com.bumptech.glide.Glide;
import com.example.administrator.cleaner.IntentUtils;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.file.query.AudioFile;
import com.example.administrator.cleaner.base.file.query.BaseFile;
import com.example.administrator.cleaner.base.file.query.VideoFile;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileDetailActivity extends InterstitialSplashActivity implements View.OnClickListener
{
    /**
     * These values only act as distinct tags compared with ==. TYPE_VIDEO is the one that switches
     * the adapter to the thumbnail grid layout.
     */
    private static final int TYPE_MUSIC = 4;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_FILE = 8;

    @BindView(R.id.iv_select_all)
    CheckBox mViewSelectAll;
    @BindView(R.id.tv_clean)
    TextView mTvClean;
    /**
     * Shared by the adapter, the sort comparators and the selection code. Sorting reorders this
     * list in place, so adapter positions always index into its current order.
     */
    private List<BaseFile> files = new ArrayList<>();
    private FileAdapter fileAdapter;
    /**
     * Sum of sizes of checked files. Row clicks adjust it up or down by one file's size, and
     * toggleSelectAll rebuilds it from zero, so it must change whenever a checked flag changes.
     */
    private long totalSelectedSize;
    /**
     * Starts at 0, which matches none of the SortOption types, so the first sortBy call always
     * counts as a new sort type.
     */
    private int currentSortType = 0;
    private boolean sortAscending;
    /**
     * Set once a delete starts and checked on entry to deleteSelected, so a second tap on the
     * clean button does nothing.
     */
    private boolean deleting;
    private int mediaType;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_file_list;
    }


    @Override
    protected void onContentReady()
    {
        Bundle dataBundle = getIntent().getExtras();
        // start() refuses null or empty lists, so when launched through it this list has at least
        // one element and files.get(0) below succeeds.
        ArrayList<BaseFile> fileList = dataBundle.getParcelableArrayList("intent_file_data");
        if (fileList != null)
        {
            files.addAll(fileList);
            // The type is taken from the first element only, so a mixed list is treated entirely
            // as that element's type. Anything that is neither AudioFile nor VideoFile falls
            // through to TYPE_FILE.
            if (AudioFile.class.isInstance(files.get(0)))
            {
                mediaType = TYPE_MUSIC;
            } else if (VideoFile.class.isInstance(files.get(0)))
            {
                mediaType = TYPE_VIDEO;
            } else
            {
                mediaType = TYPE_FILE;
            }
        }
    }

    @Override
    protected void initViews()
    {
        // The adapter must exist before sortBy runs at the end of this method, because sortBy
        // calls notifyDataSetChanged on it.
        fileAdapter = new FileAdapter(mediaType);
        if (TYPE_MUSIC == mediaType)
            setTitleRes(R.string.audios);
        else if (TYPE_VIDEO == mediaType)
            setTitleRes(R.string.videos);
        else
            setTitleRes(R.string.files);

        findViewById(R.id.layout_header).setBackgroundColor(ResourceUtils.getColor(R.color.colorPrimary));
        setHeadRightIcon(R.drawable.iv_slide);
        // The count comes from the copied list, while the size shown is the total passed to
        // start(), not a sum computed here. It defaults to 0 if the extra is absent.
        findView(TextView.class, R.id.tv_files_desc).setText(String.format(
                ResourceUtils.getString(R.string.total_files_desc), files.size(),
                SizeFormatter.formatSize(getIntent().getLongExtra("intent_file_size", 0))));

        GridView gridView = findView(GridView.class, R.id.layout_tablayout);
        // Videos get three columns to match the square cells sized in getView. Every other type
        // gets a single-column list.
        gridView.setNumColumns(TYPE_VIDEO == mediaType ? 3 : 1);
        gridView.setAdapter(fileAdapter);

        // sort by size
        sortBy(R.id.tv_sort_size);
    }

    @Override
    public void onBackPressed()
    {
        // While the sort menu is shown, back only hides it. Otherwise normal back handling runs,
        // subject to setBackLocked during a delete.
        if (findViewById(R.id.layout_sort_menu).getVisibility() == View.VISIBLE)
        {
            setSortMenuVisible(false);
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.layout_sort_menu:
                setSortMenuVisible(false);
                break;
            case R.id.tv_sort_name:
            case R.id.tv_sort_size:
            case R.id.tv_sort_date:
                // Sorting and hiding the menu both happen on a sort tap. Tapping the same sort
                // entry twice flips the direction, as handled in sortBy.
                sortBy(v.getId());
                setSortMenuVisible(false);
                break;
            case R.id.tv_clean:
                deleteSelected();
                break;
            case R.id.iv_select_all:
                toggleSelectAll();
                break;
        }
    }


    @Override
    protected void onHeadRightClick()
    {
        super.onHeadRightClick();
        setSortMenuVisible(true);
    }

    private void setSortMenuVisible(boolean visible)
    {
        findViewById(R.id.layout_sort_menu).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void afterLayout()
    {
        super.afterLayout();
        // Registers this activity as click listener for the sort menu backdrop, the three sort
        // entries, the clean button and the select-all box. Every id here must have a case in
        // onClick.
        setClickListeners(new int[]{R.id.layout_sort_menu, R.id.tv_sort_name, R.id.tv_sort_size, R.id.tv_sort_date,
                R.id.tv_clean, R.id.iv_select_all}, this);
    }

    public static void start(Context context, ArrayList<BaseFile> fileList, long totalSize)
    {
        // A null or empty list launches nothing, which protects the files.get(0) in
        // onContentReady.
        if (fileList == null || fileList.size() == 0)
        {
            return;
        }
        Intent intent = IntentUtils.newIntent(context, FileDetailActivity.class);
        intent.putParcelableArrayListExtra("intent_file_data", fileList);
        intent.putExtra("intent_file_size", totalSize);
        startActivityWithAdCheck(context, intent);

    }

    public static void startActivityWithAdCheck(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log call and the null check come before the intent is handed to ad-click detection
        // and then started with the given context.
        if (intent == null)
        {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch is reported to the touch-detection helper before normal dispatch. The return
        // value is still the superclass's.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reads directly from the activity's files list, so it has no data of its own. Item ids are
     * just positions.
     */
    class FileAdapter extends BaseAdapter
    {

        /**
         * Receives the activity's mediaType in initViews. getView uses the activity's value to
         * pick the layout and this copy to pick the binder; both hold the same number.
         */
        int mediaType;

        public FileAdapter(int type)
        {
            mediaType = type;
        }


        private void bindGridItem(BaseFile fileInfo, FileViewHolder viewholder)
        {
            viewholder.playView.setVisibility(View.VISIBLE);
            // The grid cell shows a thumbnail loaded by Glide from the file path, with the size as
            // its caption. The play overlay is always shown in grid mode.
            Glide.with(FileDetailActivity.this).load(fileInfo.getPath())
                    .into(viewholder.iconView);
            viewholder.titleView.setText(SizeFormatter.formatSize(fileInfo.getSize()));
        }

        private void bindListItem(BaseFile fileInfo, FileViewHolder viewholder)
        {
            viewholder.titleView.setText(fileInfo.getName());
            viewholder.contentView.setText(SizeFormatter.formatSize(fileInfo.getSize()));
            String path = fileInfo.getPath();

            // Audio always gets the audio icon. Otherwise the icon comes from the path suffix,
            // checked in order; for example, "report.xlsx" matches the xls branch, and a path with
            // no listed suffix gets the unknown icon.
            if (TYPE_MUSIC == mediaType)
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_audio);
            } else if (path.endsWith("xls") || path.endsWith("xlsx"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_xsl);
            } else if (path.endsWith("apk"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_apk);
            } else if (path.endsWith("doc") || path.endsWith("docx"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_doc);
            } else if (path.endsWith("ppt") || path.endsWith("pptx"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_ppt);
            } else if (path.endsWith("txt"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_txt);
            }
            //压缩包
            else if (path.endsWith("zip") || path.endsWith("rar"))
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_zip);
            } else
            {
                viewholder.iconView.setImageResource(R.drawable.ic_bigfiles_unknown);
            }
        }

        @Override
        public int getCount()
        {
            return files.size();
        }

        @Override
        public Object getItem(int i)
        {
            return files.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            FileViewHolder viewHolder;
            // New views are inflated and get a holder and a checkbox listener once. Recycled views
            // reuse the holder stored in the tag.
            if (convertView == null)
            {
                if (TYPE_VIDEO == FileDetailActivity.this.mediaType)
                {
                    convertView = LayoutInflater.from(FileDetailActivity.this).inflate(R.layout.layout_big_file_grid_item, null);
                    // Each thumbnail is a square one third of (shortest screen side minus 2dp).
                    // For example, with a 1080px side and 3px per dp: (1080 − 6) / 3 = 358px.
                    convertView.findViewById(R.id.iv_icon).getLayoutParams().width = (DisplayUtils.getShortestScreenSide() - DisplayUtils.dpToPx(2)) / 3;
                    convertView.findViewById(R.id.iv_icon).getLayoutParams().height = (DisplayUtils.getShortestScreenSide() - DisplayUtils.dpToPx(2)) / 3;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.tv_title).getLayoutParams();
                    layoutParams.leftMargin = DisplayUtils.dpToPx(6);
                    // Pushes the title down to 24dp above the bottom of the square, so the size
                    // caption sits over the lower edge of the thumbnail. With the numbers above,
                    // that is 358 − 72 = 286px.
                    layoutParams.topMargin = (DisplayUtils.getShortestScreenSide() - DisplayUtils.dpToPx(2)) / 3 - DisplayUtils.dpToPx(24);
                    convertView.findViewById(R.id.tv_title).setLayoutParams(layoutParams);
                } else
                {
                    convertView = LayoutInflater.from(FileDetailActivity.this).inflate(R.layout.layout_big_file_item, null);
                }
                viewHolder = new FileViewHolder(convertView);
                convertView.setTag(viewHolder);

                viewHolder.checkView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The row position is read from the checkbox tag, not captured, because
                        // the view is recycled. The tag is rewritten with the current position on
                        // every bind further down.
                        int position = (int) view.getTag();
                        BaseFile fileInfo = files.get(position);
                        fileInfo.setChecked(!fileInfo.isChecked());
                        fileAdapter.notifyDataSetChanged();
                        if (fileInfo.isChecked())
                        {
                            // The running total is adjusted by this single file's size, so it
                            // stays equal to the sum of checked sizes only if every flag change
                            // passes through here or toggleSelectAll.
                            totalSelectedSize += fileInfo.getSize();
                        } else
                        {
                            totalSelectedSize -= fileInfo.getSize();
                        }
                        // Passes the new state so that unchecking can clear select-all without
                        // scanning the list.
                        updateSelectAll(fileInfo.isChecked());
                    }
                });

            } else
            {
                viewHolder = (FileViewHolder) convertView.getTag();
            }

            BaseFile fileInfo = files.get(position);
            if (fileInfo.isChecked())
            {
                viewHolder.checkView.setImageResource(R.drawable.ico_checkbox_on);
            } else
            {
                viewHolder.checkView.setImageResource(R.drawable.ico_checkbox_off);
            }


            if (TYPE_VIDEO == mediaType)
            {
                bindGridItem(fileInfo, viewHolder);
            } else
            {
                bindListItem(fileInfo, viewHolder);
            }
            // Refreshes the tag read by the checkbox listener, so a recycled row always toggles
            // the file now shown in it.
            viewHolder.checkView.setTag(position);

            return convertView;
        }
    }

    class BaseFileViewHolder extends RecyclerView.ViewHolder
    {

        public BaseFileViewHolder(View itemView)
        {
            super(itemView);
        }

    }

    class FileViewHolder extends BaseFileViewHolder
    {
        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;
        private ImageView checkView;
        private ImageView playView;

        public FileViewHolder(View v)
        {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            contentView = v.findViewById(R.id.tv_content);
            iconView = v.findViewById(R.id.iv_icon);
            checkView = v.findViewById(R.id.iv_checkbox);
            playView = v.findViewById(R.id.iv_play);
        }
    }

    /**
     * Base for the three comparators. sortBy reads the sortType to decide between switching sort
     * and flipping direction. Each comparator returns 0 for null entries, leaving them unordered.
     */
    abstract class SortOption implements Comparator<BaseFile>
    {
        public static final int SORT_TYPE_SIZE = 1;
        public static final int SORT_TYPE_NAME = 2;
        public static final int SORT_TYPE_DATE = 3;
        protected boolean ascending;
        protected int sortType;

        public void setAscending(boolean ascending)
        {
            this.ascending = ascending;
        }

        public int getSortType()
        {
            return sortType;
        }
    }

    class SortBySize extends SortOption implements Comparator<BaseFile>
    {

        public SortBySize()
        {
            super();
            this.sortType = SORT_TYPE_SIZE;
        }

        @Override
        public int compare(BaseFile o1, BaseFile o2)
        {
            if (o1 == null || o2 == null)
            {
                return 0;
            }
            long size1 = o1.getSize();
            long size2 = o2.getSize();
            // When ascending is false this orders smaller files first. When it is true, larger
            // files come first. sortBy starts every new sort with false.
            return ascending ? Long.compare(size2, size1) : Long.compare(size1, size2);
        }
    }

    class SortByName extends SortOption
    {
        public SortByName()
        {
            super();
            this.sortType = SORT_TYPE_NAME;
        }

        @Override
        public int compare(BaseFile o1, BaseFile o2)
        {
            if (o1 == null || o2 == null || o1.getName() == null || o2.getName() == null)
            {
                return 0;
            }
            // The comparison ignores case, and a false flag gives A to Z order. A null name
            // compares equal to everything.
            return ascending ? o2.getName().compareToIgnoreCase(o1.getName()) : o1.getName().compareToIgnoreCase(o2.getName());
        }
    }

    class SortByDate extends SortOption
    {
        public SortByDate()
        {
            super();
            this.sortType = SORT_TYPE_DATE;
        }

        @Override
        public int compare(BaseFile o1, BaseFile o2)
        {
            if (o1 == null || o2 == null)
            {
                return 0;
            }
            long date1 = o1.getModifiedTime();
            long date2 = o2.getModifiedTime();
            // A false flag puts older modification times first, and true puts newer ones first.
            return ascending ? Long.compare(date2, date1) : Long.compare(date1, date2);
        }
    }

    private void sortBy(int menuItemId)
    {
        SortOption sortOption;
        if (menuItemId == R.id.tv_sort_name)
        {
            sortOption = new SortByName();
        } else if (menuItemId == R.id.tv_sort_size)
        {
            sortOption = new SortBySize();
        } else
        {
            sortOption = new SortByDate();
        }
        // Choosing a different sort resets the flag to false; choosing the same one flips it. For
        // example, size, then size again, gives smallest first, then largest first. Switching to
        // name then resets to A to Z.
        if (sortOption.getSortType() != currentSortType)
        {
            currentSortType = sortOption.getSortType();
            sortAscending = false;
        } else
        {
            sortAscending = !sortAscending;
        }
        sortOption.setAscending(sortAscending);
        // The list is sorted in place, so the adapter just redraws from the new order.
        Collections.sort(files, sortOption);
        fileAdapter.notifyDataSetChanged();
    }

    private void updateCleanButton()
    {
        // Shows the formatted selected total in the button label. The button is disabled when
        // nothing with a nonzero size is selected.
        mTvClean.setText(ResourceUtils.getString(R.string.clean) + '(' + SizeFormatter.formatSize(totalSelectedSize) + ')');
        mTvClean.setEnabled(totalSelectedSize > 0);
    }

    private void toggleSelectAll()
    {
        // By the time the click listener runs, the CheckBox has already flipped its own state, so
        // this is the state the user just chose.
        boolean selectAll = mViewSelectAll.isChecked();

        totalSelectedSize = 0;

        for (BaseFile item : files)
        {
            item.setChecked(selectAll);
            if (selectAll)
                totalSelectedSize += item.getSize();
        }
        fileAdapter.notifyDataSetChanged();
        updateCleanButton();
    }

    private void updateSelectAll(boolean selected)
    {
        boolean isAllSelected = false;
        // Only a newly checked file can complete the selection, so the list is scanned only then.
        // The box is ticked only if the loop reaches the end without finding an unchecked file.
        if (selected)
        {
            int i = 0;
            for (; i < files.size(); i++)
            {
                if (!files.get(i).isChecked())
                    break;
            }
            isAllSelected = (i == files.size());
        }
        mViewSelectAll.setChecked(isAllSelected);

        updateCleanButton();
    }

    private void deleteSelected()
    {
        // The flag is never cleared in this class, so at most one delete runs per activity
        // instance.
        if (deleting)
        {
            // do not clean twice
            return;
        }
        deleting = true;
        // lock ui for delete
        findViewById(R.id.iv_head_right).setVisibility(View.INVISIBLE);
        // The header sort icon is hidden and back is locked before work starts, so the list cannot
        // be re-sorted or left mid-delete.
        setBackLocked(true);
        // The checked files are collected on the UI thread before the background task starts. The
        // task then works on this snapshot rather than on the live list.
        final List<BaseFile> selected = new ArrayList<>();
        for (BaseFile item : files)
        {
            if (item.isChecked())
                selected.add(item);
        }
        playRemoveAnimation(selected.size());
        ThreadUtil.submitTask(new Runnable()
        {
            @Override
            public void run()
            {
                for (BaseFile file : selected)
                {
                    try
                    {
                        // Each file is deleted separately. An exception on one file is swallowed
                        // so the rest are still attempted, and the result of delete() is not
                        // checked.
                        new File(file.getPath()).delete();
                    } catch (Exception ignored)
                    {

                    }
                }
                // Posted once after the loop, whether or not the deletes succeeded.
                EventBus.getDefault().post(new FileRemovedEvent());
            }
        });

        // Requests an interstitial with a fixed key. A banner follows only when the remote config
        // flag for this key reads true.
        loadInterstitial("SlM9l9t/1dA7Tz72MEWLyrP8XliB7M+ZgU6uFH5sF40=", false);
        if (RemoteConfigManager.getInstance().getValue("kOMffFUIUfz7L6RLkX055Q==", Boolean.class))
            initBanner("N_FILE_REMOVE", false, 0);

    }


    private void playRemoveAnimation(final int count)
    {
        // The duration never drops below 5000 ms. For example, 10 files give 2000 ms, which is
        // raised to 5000, while 30 files give 6000 ms.
        long duration = Math.max(5000, Math.max(count * 200, 1500));
        findViewById(R.id.layout_removing_anim).setVisibility(View.VISIBLE);
        // Animates a "process" property on the progress bar from 0 to 100, using its setter by
        // name. Linear timing makes the percentage track elapsed time evenly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.process_bar), "process", 0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // The animated float is parsed from its string form and truncated, so 42.7 shows
                // as "42%".
                String progressValue = (int) (Float.parseFloat(animation.getAnimatedValue().toString())) + "%";
                findView(TextView.class, R.id.tv_process).setText(progressValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The result page opens when the animation ends, not when the background deletion
                // finishes. It reports the count of selected files, not the count actually
                // deleted.
                openResultPage(ResourceUtils.getString(R.string.clean),
                        "",
                        String.format(ResourceUtils.getString(R.string.file_remove_result_desc), count),
                        "N_FILE_REMOVE");
            }
        });
        animator.start();

    }


}
