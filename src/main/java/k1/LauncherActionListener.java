package k1;

import android.view.View;

/** What a launcher grid item does: its tap shows the options, its long press the details. */
public interface LauncherActionListener {
    void showOptions(View view, int position);

    void showDetails(View view, int position);
}
