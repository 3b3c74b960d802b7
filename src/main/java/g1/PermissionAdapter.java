/*
 * Shows each PermissionEntry as a single padded TextView that holds its permission string. Every
 * row gets the text colour passed to the constructor.
 */
package g1;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i1.PermissionEntry;

import java.util.List;

/** The details sheet's list: one line for each requested permission. */
public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PermissionEntry> entries;
    private final int textColor;

    public PermissionAdapter(List<PermissionEntry> entries, int textColor) {
        this.entries = entries;
        this.textColor = textColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        line.setPadding(32, 16, 32, 16);
        // Set once when the view is created; recycled rows keep it, since every row uses the same
        // colour.
        line.setTextColor(textColor);
        return new RecyclerView.ViewHolder(line) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(entries.get(position).getPermission());
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it need a notify call before they show.
        return entries.size();
    }
}
