/*
 * Feeds a navigation drawer's RecyclerView from a list of fragments, where a null entry becomes a
 * separator row and any other entry becomes a clickable item that takes its icon and title from
 * FragmentInfo. A click asks the DrawerListener whether to accept that position, and only a true
 * answer makes setSelectedItem record it and rebind the rows so the old and new selection change
 * style. refreshFragments clears the same list object the adapter was given and then calls the
 * hosting MainActivity to rebuild it.
 */
package com.welrolin.gsd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;

import java.util.List;

public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.DrawerListViewHolder> {

    /**
     * Kept by reference from the constructor, so refreshFragments clears the caller's list in
     * place before the activity's init calls run.
     */
    private final List<Fragment> mFragments;
    private final DrawerListener mListener;
    private final Context mContext;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is styled as selected until
     * setSelectedItem is called.
     */
    private int mSelectedPos;

    public DrawerListAdapter(Context context, List<Fragment> fragments, DrawerListener drawerListener) {
        mContext = context;
        mFragments = fragments;
        mListener = drawerListener;
    }

    @NonNull
    @Override
    public DrawerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // View type 0 comes from getItemViewType for a null entry; the separator holder skips the
        // icon and title lookups.
        final boolean isSeparator = viewType == 0;
        View view = isSeparator ? inflater.inflate(R.layout.drawer_list_separator, parent, false)
                                : inflater.inflate(R.layout.drawer_list_item, parent, false);
        return new DrawerListViewHolder(view, isSeparator);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerListViewHolder holder, int position) {
        if (!holder.isSeparator()) {
            Fragment fragment = mFragments.get(position);
            // Entries that are not FragmentInfo keep whatever icon and title the recycled views
            // last showed.
            if (fragment instanceof FragmentInfo) {
                FragmentInfo fragmentInfo = (FragmentInfo) fragment;
                holder.setIcon(fragmentInfo.getIconResId());
                holder.setTitle(fragmentInfo.getTitle());
            }
            holder.setSelected(position == mSelectedPos);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position when the click happens, not the bound one, which can be out
                // of date after the list changes; with no listener the click selects nothing.
                final int pos = holder.getBindingAdapterPosition();
                boolean select = mListener != null && mListener.onDrawerItemSelected(pos);
                if (select) {
                    setSelectedItem(pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mFragments.get(position) == null ? 0 : 1;
    }

    public void setSelectedItem(int pos) {
        mSelectedPos = pos;
        // Every row is rebound because the previous index is not kept; moving the selection from 2
        // to 5 in an 8-row list refreshes rows 0 through 7.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void refreshFragments(@Nullable String loc) {
        // A null argument only redraws the current list; for any other value the string's content
        // is not read, it only triggers the rebuild.
        if (loc != null) {
            mFragments.clear();
            // The cast throws ClassCastException unless the context passed to the constructor is a
            // MainActivity.
            final MainActivity activity = ((MainActivity) mContext);
            activity.initFragmentList();
            activity.initFragments();
        }
        notifyDataSetChanged();
    }

    public interface DrawerListener {
        boolean onDrawerItemSelected(int position);
    }

    static class DrawerListViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mIconView;
        private TextView mTitleView;
        private final boolean mIsSeparator;
        private Typeface mNormalTypeface;
        private Typeface mSelectedTypeface;


        public DrawerListViewHolder(@NonNull View itemView, boolean isSeparator) {
            super(itemView);
            mIsSeparator = isSeparator;
            if (!isSeparator) {
                mIconView = itemView.findViewById(R.id.drawer_item_icon);
                mTitleView = itemView.findViewById(R.id.drawer_item_title);
                // Both typefaces come from the same named family, so selection only switches
                // between normal and bold weight.
                mNormalTypeface = Typeface.create("sec-roboto-light", Typeface.NORMAL);
                mSelectedTypeface = Typeface.create("sec-roboto-light", Typeface.BOLD);
            }
        }

        public boolean isSeparator() {
            return mIsSeparator;
        }

        public void setIcon(@DrawableRes int iconResId) {
            if (!mIsSeparator)
                mIconView.setImageResource(iconResId);
        }

        public void setTitle(CharSequence title) {
            if (!mIsSeparator)
                mTitleView.setText(title);
        }

        public void setSelected(boolean selected) {
            if (!mIsSeparator) {
                itemView.setSelected(selected);
                mTitleView.setTypeface(selected ? mSelectedTypeface : mNormalTypeface);
                // A selected title scrolls as a marquee instead of ending in an ellipsis; the
                // marquee needs the view's selected state, which is set just above.
                mTitleView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            }
        }
    }
}
