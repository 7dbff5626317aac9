package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Base of the app's screens. On create it runs the subclass's hooks in one order: the binding
 * (content view), the toolbar, the content, then whatever follows once all is set up. The
 * subclasses name the last two setupList / refreshSummaries and onDataLoaded / onPostSetup; the
 * first name of each pair runs the second.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupBinding has to set the content view first, because setupToolbar looks up
        // R.id.toolbar in it.
        setupBinding();
        setupToolbar();
        setupList();
        onDataLoaded();
    }

    public abstract void setupBinding();

    public abstract void setupToolbar();

    /**
     * By default this forwards to refreshSummaries. An override that skips super skips it too.
     */
    public void setupList() {
        refreshSummaries();
    }

    public void refreshSummaries() {
    }

    public void onDataLoaded() {
        onPostSetup();
    }

    public void onPostSetup() {
    }

    /**
     * Makes the layout's toolbar (id toolbar) the action bar, if it has one, with this title and,
     * when showUp, the up button.
     */
    public void setToolbarTitle(String title, boolean showUp) {
        // findViewById returns null when the layout has no toolbar. instanceof is then false, and
        // only the title changes.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
    }

    public void initToolbar(String title, boolean showUp) {
        setToolbarTitle(title, showUp);
    }

    /**
     * Up behaves like Back. Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
    }
}
