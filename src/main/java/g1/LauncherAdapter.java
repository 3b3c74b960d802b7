/*
 * Adapts a list of resolved home activities to a grid of cells. Each cell is built in code as a
 * vertical layout: icon first, then label. onBindViewHolder fills the cell from the PackageManager
 * and passes taps and long presses to the LauncherActionListener along with the item's position.
 * The list is held by reference, so changes to it need the adapter's notify calls before they
 * show.
 */
package g1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import k1.LauncherActionListener;

/** The launcher grid: icon and label; a tap shows the options, a long press the details. */
public class LauncherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final PackageManager packageManager;
    private final List<ResolveInfo> launchers;
    private final LauncherActionListener listener;

    public LauncherAdapter(Context context, List<ResolveInfo> launchers, LauncherActionListener listener) {
        packageManager = context.getPackageManager();
        this.launchers = launchers;
        this.listener = listener;
    }

    public String getLabel(int position) {
        // The label is loaded from the PackageManager on each call; it is not cached.
        return launchers.get(position).loadLabel(packageManager).toString();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(16, 24, 16, 24);
        // Child 0 is the icon and child 1 the label; onBindViewHolder finds them by these indices.
        item.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(120, 120));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(label);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(item) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout item = (LinearLayout) holder.itemView;
        ((ImageView) item.getChildAt(0)).setImageDrawable(launchers.get(position).loadIcon(packageManager));
        ((TextView) item.getChildAt(1)).setText(getLabel(position));
        // The position is read when the tap happens, so it follows any moves made after binding.
        item.setOnClickListener(v -> listener.showOptions(v, holder.getBindingAdapterPosition()));
        item.setOnLongClickListener(v -> {
            listener.showDetails(v, holder.getBindingAdapterPosition());
            // Returning true uses up the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return launchers.size();
    }
}
