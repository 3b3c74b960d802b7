// Stand-in for Samsung's SESL AppPickerView, which no registry here serves: a RecyclerView that
// lists the given packages with their icons and labels.
package androidx.apppickerview.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppPickerView extends RecyclerView {

    public static final int TYPE_GRID = 7;
    public static final int ORDER_ASCENDING = 1;
    public static final int ORDER_DESCENDING = 2;

    private final List<String> mPackages = new ArrayList<>();
    private OnBindListener mOnBindListener;

    public AppPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lists packages as a grid (TYPE_GRID) or a list, sorted by label for the ascending or descending order. */
    public void setAppPickerView(int type, List<String> packages, int order) {
        PackageManager pm = getContext().getPackageManager();
        mPackages.clear();
        mPackages.addAll(packages);
        Comparator<String> byLabel = Comparator.comparing(pkg -> label(pm, pkg).toLowerCase());
        if (order == ORDER_ASCENDING) {
            mPackages.sort(byLabel);
        } else if (order == ORDER_DESCENDING) {
            mPackages.sort(byLabel.reversed());
        }
        setLayoutManager(type == TYPE_GRID ? new GridLayoutManager(getContext(), 3) : new LinearLayoutManager(getContext()));
        setAdapter(new PackageAdapter());
    }

    public void setOnBindListener(OnBindListener listener) {
        mOnBindListener = listener;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** RecyclerView already scrolls smoothly; the library's switch has nothing to add here. */
    public void seslSetSmoothScrollEnabled(boolean enabled) {
    }

    private static String label(PackageManager pm, String pkg) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    public interface OnBindListener {
        void onBindViewHolder(ViewHolder viewHolder, int position, String packageName);
    }

    private class PackageAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setPadding(16, 16, 16, 16);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(96, 96));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(title);
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PackageManager pm = holder.itemView.getContext().getPackageManager();
            String pkg = mPackages.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            try {
                ((ImageView) row.getChildAt(0)).setImageDrawable(pm.getApplicationIcon(pkg));
            } catch (PackageManager.NameNotFoundException e) {
                ((ImageView) row.getChildAt(0)).setImageDrawable(null);
            }
            ((TextView) row.getChildAt(1)).setText(label(pm, pkg));
            if (mOnBindListener != null) {
                mOnBindListener.onBindViewHolder(holder, position, pkg);
            }
        }

        @Override
        public int getItemCount() {
            return mPackages.size();
        }
    }
}
