/*
 * Builds JSON records for discovered packages and saves text to a fixed file in the public
 * Documents folder. Each record carries resPackage, resLabel, resDesc and resLink keys. The
 * description falls back to the package name, and the link falls back to
 * SystemActions.getDownloadLink. writeJsonFile replaces a file's contents, getJsonFile gives the
 * path that getDiscovered reads back line by line, and getDiscovered returns null when nothing can
 * be read.
 */
package com.welrolin.gsd.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.welrolin.gsd.flea.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryUtilities {

    final Context mContext;
    public DiscoveryUtilities(Context context){
        mContext = context;

    }

    /**
     * In the two-argument form, the package name doubles as the description and the link always
     * comes from SystemActions.
     */
    public JSONObject createDiscoveredObject(String selectedPackage, String finalLabelApp) throws JSONException {
        JSONObject theObject = new JSONObject();
        SystemActions systemActions = new SystemActions(mContext);

        theObject.put("resPackage", selectedPackage);
        theObject.put("resLabel", finalLabelApp);
        theObject.put("resDesc", selectedPackage);
        theObject.put("resLink", systemActions.getDownloadLink(selectedPackage));

        return theObject;
    }

    /**
     * A null description or link falls back to the same values as the two-argument form, so
     * passing both as null builds an identical record.
     */
    public JSONObject createDiscoveredObject(String selectedPackage, String finalLabelApp, String resDescription, String externalLink) throws JSONException {
        JSONObject theObject = new JSONObject();
        SystemActions systemActions = new SystemActions(mContext);

        theObject.put("resPackage", selectedPackage);
        theObject.put("resLabel", finalLabelApp);
        if (resDescription != null){
            theObject.put("resDesc", resDescription);
        } else {
            theObject.put("resDesc", selectedPackage);
        }

        if (externalLink != null){
            theObject.put("resLink", externalLink);
        } else {
            theObject.put("resLink", systemActions.getDownloadLink(selectedPackage));
        }

        return theObject;
    }

    public void writeJsonFile(File jsonFile, String jsonD){

        FileWriter fileWriter;
        BufferedWriter bufferedWriter = null;

        try {
            // Missing parent folders and the file are created first; FileWriter without append
            // mode then truncates, so each call replaces the previous contents.
            if (!jsonFile.exists()) {
                Log.d("Launcher Ops", "json does not exist for this session");
                jsonFile.getParentFile().mkdirs();
                jsonFile.createNewFile();
            }
            fileWriter = new FileWriter(jsonFile);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(jsonD);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter flushes its buffer and closes the underlying FileWriter;
            // without this close the text could stay unwritten.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public File getJsonFile(){

        // Resolves to Documents/<app_name>/discovered.txt on shared external storage, using the
        // app_name string resource as the folder name.
        File flavoredFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),mContext.getResources().getString(R.string.app_name));

        String fullPath = flavoredFolder.getPath() + File.separator + "discovered.txt";

        return new File(fullPath);

    }

    public String getDiscovered() {

        File jsonFile;

        jsonFile = getJsonFile();

        if (jsonFile.exists()) {

            //FileReading and Feeding variables
            FileReader fileReader;
            BufferedReader bufferedReader;

            try {

                fileReader = new FileReader(jsonFile);
                bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = bufferedReader.readLine();
                while (line != null) {
                    // Every line, including the last, is followed by "\n", so the result ends with
                    // a newline even if the file did not.
                    stringBuilder.append(line).append("\n");
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                return stringBuilder.toString();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when the file is missing or reading throws, so callers must handle null.
        return null;
    }

}
