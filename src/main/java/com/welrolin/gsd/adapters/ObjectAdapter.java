/*
 * Lists discovered entries held in a JSONArray, each an object with resPackage, resLabel, resDesc
 * and resLink keys, and lets the user open, edit or delete them. Rows read their fields through
 * getters that return fallback values when an index or key is missing. Tapping a row opens resLink
 * through an app chooser, and the overflow menu either edits the description or link in a dialog
 * or removes the entry. After a successful change the whole array is written under a "Launchers"
 * key through DiscoveryUtilities, and reload parses the stored data again from getDiscovered
 * before refreshing the list.
 */
package com.welrolin.gsd.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.utils.DiscoveryUtilities;
import com.welrolin.gsd.utils.PackageUtilities;
import com.google.android.material.textfield.TextInputEditText;

import dev.zalnovan.oneui.widget.Toast;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectAdapter extends RecyclerView.Adapter<ObjectAdapter.ObjectViewHolder> {

    private final Context mContext;
    private JSONArray mData;
    /**
     * Reused by every edit; each save puts the same "Launchers" key again, replacing the previous
     * array.
     */
    private final JSONObject jsonObj;
    private final DiscoveryUtilities discoveryUtils;
    /**
     * Points to discovered.txt in a folder named after the app label under the public Documents
     * directory; the edit path writes here, while delete writes to the file that
     * DiscoveryUtilities reports.
     */
    private final File fileJson;
    /**
     * Codes passed to editObjectInfo to choose which field the dialog changes.
     */
    int OBJECT_DESCRIPTION = 0;
    int OBJECT_HOTLINK = 1;

    public ObjectAdapter(Context context, JSONArray toAdapt) {
        mContext = context;
        mData = toAdapt;
        jsonObj = new JSONObject();
        discoveryUtils = new DiscoveryUtilities(context);
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), new PackageUtilities(context).getAppLabel(context.getPackageName()));
        String dirPath = fileDir.getPath() + File.separator + "discovered.txt";
        fileJson = new File(dirPath);
    }

    @NonNull
    @Override
    public ObjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discovery_view_holder, parent, false);
        return new ObjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ObjectViewHolder holder, int position) {

        // The overflow icon is tinted white in night mode and black otherwise, checked on each
        // bind so it follows the current configuration.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.dots_vertical_circle_outline);
        boolean isNightMode = ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        if (isNightMode) {
            drawable.setTint(Color.WHITE);
        } else {
            drawable.setTint(Color.BLACK);
        }
        holder.itemMenu.setImageDrawable(drawable);

        holder.labelView.setText(getObjectLabel(position));
        holder.descView.setText(getObjectDesc(position));
        holder.iconView.setImageDrawable(getObjectIcon(position));

        // The position captured at bind time is the one that the menu actions and the row click
        // below all act on.
        holder.itemMenu.setOnClickListener((View view) -> {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        popupMenu.inflate(R.menu.discovery_menu);

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.disc_desc) {
                try {
                    editObjectInfo(position, OBJECT_DESCRIPTION);
                } catch (JSONException ignored) {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else if (id == R.id.disc_hotlink) {
                    try {
                        editObjectInfo(position, OBJECT_HOTLINK);
                    } catch (JSONException ignored) {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else if (id == R.id.disc_delete) {
                    // The entry is removed from the in-memory array before writing; with three
                    // entries and position 1, the file ends up holding entries 0 and 2.
                    JSONObject j = new JSONObject();
                    mData.remove(position);
                    try {
                        j.put("Launchers", mData);
                        discoveryUtils.writeJsonFile(discoveryUtils.getJsonFile(), j.toString());
                        reload();
                    } catch (JSONException e) {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // The two edit items reach this line and report the event as not handled; only
                // delete returns true.
                return false;
            });

            popupMenu.show();
        });

        holder.itemView.setOnClickListener((View view) -> {
            // NEW_TASK is set on both the view intent and the chooser because they are started
            // from a plain Context, which need not be an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An entry without resLink gets getLink's fallback URL, so Uri.parse still receives a
            // non-empty link.
            intent.setData(Uri.parse(getLink(position)));
            Intent appChooser = Intent.createChooser(intent, "Open With");
            appChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(appChooser);

        });

    }

    private String getObjectDesc(int index) {
        try {
            // Each field getter turns a JSONException from a bad index or missing key into a
            // fallback value, so a malformed entry still binds.
            return mData.getJSONObject(index).getString("resDesc");
        } catch (JSONException ignored) {
            return "Unknown";
        }
    }

    private String getLink(int index) {
        try {
            return  mData.getJSONObject(index).getString("resLink");
        } catch (JSONException ignored) {
            // Fallback is a store details URL with an empty id.
            return "https://play.google.com/store/apps/details?id=";
        }
    }

    public void reload() throws JSONException {
        String jsonStr = discoveryUtils.getDiscovered();
        // Replaces the array reference instead of merging it, so unsaved in-memory changes are
        // dropped; data without a "Launchers" array throws JSONException to the caller.
        mData = new JSONObject(jsonStr).getJSONArray("Launchers");
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.length();
    }

    public Drawable getObjectIcon(int index) {
        // A new PackageUtilities is made on each call; an entry without resPackage takes the catch
        // path.
        PackageUtilities utilities = new PackageUtilities(mContext);
        try {
            return utilities.getPackageIcon(mData.getJSONObject(index).getString("resPackage"));
        } catch (JSONException e) {
            // Fall back to a greyscale copy of this app's own icon
            Drawable temp = utilities.getPackageIcon(mContext.getPackageName());
            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 gives a matrix that strips colour and keeps luminance.
            colorMatrix.setSaturation(0);
            temp.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return temp;
        }
    }


    public String getObjectLabel(int index) {
        try {
            return  mData.getJSONObject(index).getString("resLabel");
        } catch (JSONException ignored) {
            return "Unknown";
        }
    }

    public String getObjectPackage(int index) {
        try {
            return  mData.getJSONObject(index).getString("resPackage");
        } catch (JSONException ignored) {
            // When an edit is applied these fallbacks are passed into createDiscoveredObject, so a
            // missing package or label is saved as this text.
            return "Unknown";
        }
    }

    private void editObjectInfo(int index, int editType) throws JSONException {
        TextInputEditText editText = new TextInputEditText(mContext);
        // Stays null for an editType that matches neither code, leaving the dialog without a
        // message.
        String message = null;
        if (editType == OBJECT_DESCRIPTION) {
            message = mContext.getString(R.string.discovery_editing) + getObjectDesc(index);
            editText.setText(getObjectDesc(index));
            editText.setHint(getObjectDesc(index));
        } else if (editType == OBJECT_HOTLINK) {
            message = mContext.getString(R.string.discovery_editing) + getLink(index);
            editText.setText(getLink(index));
            editText.setHint(getLink(index));
        }

        // The field is prefilled and hinted with the current value, and nothing is written until
        // Apply is pressed.
        new AlertDialog.Builder(mContext)
                .setTitle(getObjectLabel(index))
                .setMessage(message)
                .setView(editText)
                .setCancelable(false)
                .setNegativeButton("Nevermind", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Apply", (dialog, which) -> {
                    try {
                        JSONObject objectHolder = null;
                        if (editType == OBJECT_DESCRIPTION) {
                            // The entry is rebuilt from the current getters, taking only the
                            // edited field from the text box.
                            objectHolder = new DiscoveryUtilities(mContext).createDiscoveredObject(getObjectPackage(index), getObjectLabel(index), String.valueOf(editText.getText()), getLink(index));
                        } else if (editType == OBJECT_HOTLINK) {
                            objectHolder = new DiscoveryUtilities(mContext).createDiscoveredObject(getObjectPackage(index), getObjectLabel(index), getObjectDesc(index), String.valueOf(editText.getText()));
                        }

                        // Removing and then appending moves the edited entry to the end; editing
                        // entry 0 of [A, B, C] stores [B, C, A'], and reload shows that order.
                        mData.remove(index);
                        mData.put(objectHolder);

                        jsonObj.put("Launchers", mData);
                        discoveryUtils.writeJsonFile(fileJson, jsonObj.toString());

                        reload();
                    } catch (JSONException ignored) {
                        Toast.makeText(mContext, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                    // Runs whether the save succeeded or failed.
                    dialog.dismiss();
                })
                .show();

    }



    /**
     * Holds the four row views found once in discovery_view_holder, so binding does not search the
     * view tree each time.
     */
    public static class ObjectViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView iconView;
        private final AppCompatImageView itemMenu;
        private final AppCompatTextView labelView;
        private final AppCompatTextView descView;

        public ObjectViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.discovery_icon);
            itemMenu = itemView.findViewById(R.id.discovery_menu);
            labelView = itemView.findViewById(R.id.discovery_label);
            descView = itemView.findViewById(R.id.discovery_desc);
        }
    }
}
