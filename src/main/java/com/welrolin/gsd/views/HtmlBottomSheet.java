/*
 * A bottom sheet that shows an HTML page in a WebView, read from an app asset when one can be
 * opened and loaded from a live address otherwise. The constructor inflates the layout and at once
 * shows a non-cancelable progress dialog. setAssetStream then starts loading, and the dialog is
 * dismissed when a page finishes. Links open inside the same WebView, and the body margin is reset
 * from the view's padding whenever insets change or a page finishes.
 */
package com.welrolin.gsd.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatButton;

import com.welrolin.gsd.flea.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HtmlBottomSheet extends BottomSheetDialog {
    private final WebView webView;
    private final BreezeTextView titleView;
    private final ProgressDialog progressDialog;

    public void setSheetTitle(String title){
        titleView.setText(title);
    }
    /**
     * Falls back to liveAddress when assetName is null or the asset cannot be opened. The
     * IOException is printed and not rethrown.
     */
    public void setAssetStream(Context mContext, String assetName, String liveAddress){
        AssetManager assetManager = mContext.getAssets();

        if(assetName != null) {
            try {
                loadChangeLog(mContext, assetManager.open(assetName), liveAddress);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        loadChangeLog(mContext, null, liveAddress);
    }

    public HtmlBottomSheet(Context context) {
        super(context);
        View sheetView = View.inflate(context, R.layout.license_sheet, null);

        titleView = sheetView.findViewById(R.id.sheet_title);

        AppCompatButton doneButton = sheetView.findViewById(R.id.button_done);
        webView = sheetView.findViewById(R.id.documents);

        webView.getSettings().setDomStorageEnabled(true);
        // Shown as soon as the sheet is built and cannot be cancelled, so it stays up until
        // onPageFinished dismisses it.
        progressDialog = ProgressDialog.show(context, "Loading...", "Please wait...");
        progressDialog.setCancelable(false);

        doneButton.setOnClickListener(v -> dismiss());

        setContentView(sheetView);
    }

    private void loadChangeLog(Context context, InputStream inputStream, String liveAddress){
        webView.setOnApplyWindowInsetsListener((v, insets) -> {
            updateWebViewPadding(context);
            return insets;
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads the requested URL in this same WebView. Unlike the string overload below,
                // this one does not reshow the progress dialog.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reshows the progress dialog before loading, so onPageFinished can dismiss it
                // again.
                progressDialog.show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The margin is reapplied after every load, because each new page has its own
                // body.
                updateWebViewPadding(context);
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });

        if(inputStream != null) {
            // Closing the reader also closes the asset stream, on success or error.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder stringBuilder = new StringBuilder();

                String tmpReader;
                while ((tmpReader = reader.readLine()) != null) {
                    // Lines are joined with "\n" because readLine strips the line endings.
                    stringBuilder.append(tmpReader).append("\n");
                }

                webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "base64", null);
            } catch (Exception e) {
                Log.e("HTML Viewer", "Could not Load assets/page.html", e);
            }
        }else{
            // With no asset stream, the page is fetched from liveAddress.
            webView.loadUrl(liveAddress);
        }

    }
    /**
     * Divides by the display density: e.g. 48 px at density 3.0 gives 16.
     */
    private float pxToDp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return px  / displayMetrics.density;
    }

    private void updateWebViewPadding(Context context){
        // Sets the body margin in CSS order (top, right, bottom, left) from the WebView's padding,
        // with each value converted by pxToDp.
        webView.loadUrl("javascript:(function () { " +
                "document.body.style.margin = '" +
                pxToDp(context, webView.getPaddingTop()) + "px " +
                pxToDp(context, webView.getPaddingRight()) + "px " +
                pxToDp(context, webView.getPaddingBottom()) + "px " +
                pxToDp(context, webView.getPaddingLeft()) +"px" +
                "'; })();"
        );
    }
}
